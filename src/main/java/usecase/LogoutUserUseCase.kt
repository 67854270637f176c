package usecase

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Logs the user out on this device: true once the session and its caches are gone. */
class LogoutUserUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * toSingleDefault turns the repository's completion into true; a failed logout ends the Single
     * with its error instead.
     */
    override fun buildSingle(params: Void?): Single<Boolean> {
        return repository.logout().toSingleDefault(true)
    }
}
