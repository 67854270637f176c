package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Empties the cart (DELETE cart), keeping the delivery choice and the promo code as asked. */
class DeleteCartUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, DeleteCartUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * true keeps the delivery choice or the promo code; false lets it be cleared with the cart.
     */
    data class Params(val saveDelivery: Boolean, val savePromo: Boolean)

    /**
     * Delivery first, then promo: swapping these arguments keeps the wrong choice.
     */
    override fun buildSingle(params: Params): Single<Cart> = repository.updateSelection(params.saveDelivery, params.savePromo)
}
