/*
 * Loads a Cart for an Int id through CheckoutRepository.loadCart. buildSingle delegates to the
 * public fetchCard, which callers can also use directly to get the Single outside BaseUseCase.
 */
package domain.usecase

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetCardUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Int>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Int): Single<Cart> = fetchCard(params)

    fun fetchCard(cardId: Int): Single<Cart> = repository.loadCart(cardId)

}
