/*
 * Resolves a Cart for an Int id through CheckoutRepository.removeCartItem. buildSingle delegates
 * to the public fetchCardDetails, which callers can also invoke directly to get the Single without
 * going through BaseUseCase.
 */
package domain.usecase

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetCardDetailsUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Cart, Int>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Int): Single<Cart> = fetchCardDetails(params)

    fun fetchCardDetails(cardId: Int): Single<Cart> = repository.removeCartItem(cardId)

}
