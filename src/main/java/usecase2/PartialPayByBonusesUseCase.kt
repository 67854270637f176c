package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Pays part of the order with the given number of bonuses (POST cart/paidByBonus). */
class PartialPayByBonusesUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, PartialPayByBonusesUseCase.Params>(executionScheduler, postExecutionScheduler) {

    data class Params(val amount: Int)

    /**
     * The amount is passed as is, with the flag always true; zero or negative amounts are not
     * caught here.
     */
    override fun buildSingle(params: Params): Single<Cart> = repository.setQuantity(params.amount, true)
}
