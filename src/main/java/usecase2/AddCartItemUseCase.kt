package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import app.shop.CartItem
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * Adds one step of a dish to the cart (POST cart/product): its callers (catalog "+", product card, the cart's
 * "+" and its recommendations) hand the line with what the cart holds of it now. The cart shows the change at
 * once and the server's answer replaces it.
 */
class AddCartItemUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, AddCartItemUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * A null kitchenCommentsIds is passed on as null, not turned into an empty list.
     */
    data class Params(val item: CartItem, val kitchenCommentsIds: List<Int>? = null)

    /**
     * New quantity = current + one step: quantity 2 with countStep 2 sends 4. The item must carry
     * the cart's current count, or the step lands on a stale one.
     */
    override fun buildSingle(params: Params): Single<Cart> =
        repository.updateItemOptions(params.item.copy(quantity = params.item.quantity + params.item.countStep), params.kitchenCommentsIds)
}
