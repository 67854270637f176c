/*
 * Exposes the repository's cart-item stream, subscribing upstream on the injected execution
 * scheduler; unlike the use cases it applies no observeOn, so no post-execution scheduler is
 * involved.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.CartItem
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

class CartItemsProvider(
    private val executionScheduler: Scheduler,
    private val cartRepository: CheckoutRepository,
) {
    private fun fetchCartItems(): Observable<List<CartItem>> {
        return cartRepository.observeCartItems()
    }

    fun observeCartItems(): Observable<List<CartItem>> {
        return fetchCartItems().subscribeOn(executionScheduler)
    }
}
