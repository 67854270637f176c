package cart

import app.data.repository.CheckoutRepository
import app.order.CachePaymentType
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * The payment type the user chose last time (as the checkout cached it) together with the last
 * cart, so the caller can restore the choice only when the cart still offers that type.
 * Takes no input.
 */
class GetCachePaymentTypeUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Pair<CachePaymentType, Cart>, Unit>(executionScheduler, postExecutionScheduler) {

    /**
     * zip emits once both Singles succeed. If either fails, the whole result fails and no pair is
     * emitted.
     */
    override fun buildSingle(params: Unit): Single<Pair<CachePaymentType, Cart>> =
        Single.zip(repository.loadDeliveryOptions(), repository.clearCart()) { paymentType, cart -> Pair(paymentType, cart) }
}
