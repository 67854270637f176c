/*
 * Returns the repository's BonusProgram as a use case with no input. The Void? type argument means
 * callers pass null, and buildSingle never reads it.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.BonusProgram
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetBonusProgramUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<BonusProgram, Void?>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Void?): Single<BonusProgram> {
        return repository.bonusProgram()
    }
}
