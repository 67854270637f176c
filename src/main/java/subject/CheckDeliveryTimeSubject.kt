package subject

import app.data.repository.CheckoutRepository
import cart.errors.TimeSlotNotFreeException
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Scheduler

/** Tells when the chosen delivery time stopped being available (the server refused it). */
class CheckDeliveryTimeSubject(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * All other cart errors are dropped; a passing item is still typed as Throwable.
     */
    fun observe(): Observable<Throwable> =
        repository.observeCartErrors().filter { it is TimeSlotNotFreeException }.subscribeOn(executionScheduler)
}
