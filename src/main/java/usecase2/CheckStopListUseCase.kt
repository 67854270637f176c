package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Checks the cart against the restaurants' stop list once a minute while polling runs; the cart
 * repository reports what is no longer available through the cart's errors.
 */
class CheckStopListUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    fun isPollingEnabled(): Boolean = true

    fun pollStopList(): Observable<Cart> =
        Observable.interval(1, TimeUnit.MINUTES, executionScheduler)
            .flatMapSingle { repository.setQuantity(null, true) }
}
