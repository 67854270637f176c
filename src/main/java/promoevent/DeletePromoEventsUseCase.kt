package promoevent

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Turns one promo event of the cart off (POST cart/togglePromoevent, inactive). */
class DeletePromoEventsUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {
    /**
     * The Int goes to the repository unchanged, and the Cart it emits is what the caller receives.
     */
    override fun buildSingle(params: Int): Single<Cart> = repository.removeCartItem(params)
}
