package usecase

import app.data.repository.UserRepository2
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** Saves the edited profile on the server; gives the profile as the server then holds it. */
class UpdateProfileUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<User, User>(executionScheduler, postExecutionScheduler) {

    /**
     * Callers get the repository's User rather than params back; a failure ends the Single with
     * its error.
     */
    override fun buildSingle(params: User): Single<User> {
        return repository.updateUserProfile(params)
    }
}
