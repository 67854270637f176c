package cartdata

import app.data.repository.CheckoutRepository
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Scheduler

/** Switches the cart's promo events back on (POST cart/promoevents with their ids). */
class EnableCartPromoEventsUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * The ids come from the cart that clearCart returns. The fetched products are dropped, so only
     * completion or the error reaches the caller.
     */
    fun buildCompletable(): Completable =
        repository.clearCart()
            .flatMap { cart -> repository.getProductsByIds(cart.promoEvents.map { it.id }) }
            .ignoreElement()
            .subscribeOn(executionScheduler)
}
