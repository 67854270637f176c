/*
 * Exposes the repository's isProfileValid check on a User as a Boolean use case; buildSingle
 * forwards the user unchanged, and the two schedulers go straight to BaseUseCase.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.User
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class AddBonusCardUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, User>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: User): Single<Boolean> {
        return repository.isProfileValid(params)
    }
}
