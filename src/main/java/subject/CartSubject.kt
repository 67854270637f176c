package subject

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** Each cart the app receives after a change. */
class CartSubject(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * subscribeOn moves only the subscription to executionScheduler; carts are not moved to the
     * main thread here.
     */
    fun observe(): Observable<Cart> = repository.observeCartUpdates().subscribeOn(executionScheduler)
}
