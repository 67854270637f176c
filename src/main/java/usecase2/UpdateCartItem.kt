/*
 * Sends the repository a copy of the item with its quantity lowered by one count step, together
 * with optional kitchen comment ids.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import app.shop.CartItem
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class UpdateCartItem(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, UpdateCartItem.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Params): Single<Cart> {
        // Only the copy is decremented. For example, quantity 3 with countStep 1 is sent as 2. No
        // lower bound is checked here.
        return repository.updateItemOptions(params.item.copy(quantity = params.item.quantity - params.item.countStep), params.kitchenCommentsIds)
    }

    data class Params(
        val item: CartItem,
        val kitchenCommentsIds: List<Int>? = null,
    )
}
