/*
 * Wraps the repository's cart-update call as a one-shot use case, handing both schedulers to the
 * base class.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import app.shop.CartItem
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class AddCartItems(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, AddCartItems.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * Passes the items and the replace flag straight through; the Cart emitted is whatever the
     * repository returns.
     */
    override fun buildSingle(params: AddCartItems.Params): Single<Cart> {
        return repository.updateCartItems(params.items, params.replaceExisting)
    }

    class Params(
        val items: List<CartItem>,
        val replaceExisting: Boolean,
    )
}
