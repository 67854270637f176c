package cartdata

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** The cart now and after each change. */
class DepartmentItem(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * The cart from clearCart is emitted first, then each observed cart. distinctUntilChanged
     * drops a cart equal to the one just emitted, so the same cart is not sent twice in a row.
     */
    fun current(): Observable<Cart> =
        repository.observeCart().startWith(repository.clearCart()).distinctUntilChanged().subscribeOn(executionScheduler)
}
