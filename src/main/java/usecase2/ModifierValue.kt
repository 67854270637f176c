package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Turns paying the order with bonuses on or off (POST cart/paidByBonus), as much as the cart allows. */
class ModifierValue(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, ModifierValue.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * Only the on/off flag is given; the number of bonuses is not chosen here.
     */
    data class Params(val isPaying: Boolean)

    /**
     * The amount is left null, unlike PartialPayByBonusesUseCase, which always passes one.
     */
    override fun buildSingle(params: Params): Single<Cart> = repository.setQuantity(null, params.isPaying)
}
