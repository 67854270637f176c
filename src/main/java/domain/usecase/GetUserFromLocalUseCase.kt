/*
 * Returns the User from repository.getUserProfile with no input. The null Void? argument is
 * ignored, and both schedulers are handed unchanged to BaseUseCase.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetUserFromLocalUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<User, Void?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Void?): Single<User> {
        return repository.getUserProfile()
    }
}
