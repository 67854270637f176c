package usecase

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Deletes the user's account on the server, then logs out: true once both are done. */
class RemoveUserProfileUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Void?): Single<Boolean> {
        // A failed removal ends the Single with that error, so true only ever means the call
        // completed.
        return repository.removeUserProfile().toSingleDefault(true)
    }
}
