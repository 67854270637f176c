package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler
import java.util.concurrent.TimeUnit

/**
 * Checks the cart against the restaurants' stop list once a minute while polling runs: the server
 * recomputes the cart (GET cart?need_update=true) and marks the lines that are no longer available.
 */
class CheckStopListUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * Always true, so callers that check it always start polling.
     */
    fun isPollingEnabled(): Boolean = true

    /**
     * interval waits a full minute before the first check. flatMapSingle lets a slow check overlap
     * the next tick, and one failed request ends the whole stream.
     */
    fun pollStopList(): Observable<Cart> =
        Observable.interval(1, TimeUnit.MINUTES, executionScheduler)
            .flatMapSingle { repository.setSelectAll(true) }
}
