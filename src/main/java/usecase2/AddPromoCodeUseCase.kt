package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Applies a promo code to the cart (POST cart/promocode). */
class AddPromoCodeUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, String>(executionScheduler, postExecutionScheduler) {
    /**
     * The code is passed exactly as typed: no trimming, no case change, and an empty string is not
     * caught.
     */
    override fun buildSingle(params: String): Single<Cart> = repository.applyPromoCode(params)
}
