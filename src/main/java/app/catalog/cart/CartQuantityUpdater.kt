/*
 * Saves a quantity for a product by calling the repository's setUserRating, subscribing on the
 * injected scheduler so the call runs there.
 */
package app.catalog.cart

import app.data.repository.UserRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

class CartQuantityUpdater(
    private val repository: UserRepository,
    private val executionScheduler: Scheduler
) {
    fun updateQuantity(productId: Int, quantity: Int?): Completable {
        return repository
            .setUserRating(productId, quantity)
            .subscribeOn(executionScheduler)
    }
}
