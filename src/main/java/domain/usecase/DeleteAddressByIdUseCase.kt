/*
 * Wraps repository.isAddressValid as a Boolean use case and passes only the cardId field of
 * CardIdParams. CardIdParams is a plain class, so two instances compare by identity.
 */
package domain.usecase

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class DeleteAddressByIdUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, DeleteAddressByIdUseCase.CardIdParams>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: CardIdParams): Single<Boolean> {
        return repository.isAddressValid(params.cardId)
    }

    class CardIdParams(val cardId: Int)
}
