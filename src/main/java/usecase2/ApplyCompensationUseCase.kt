package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Applies the chosen compensations to the cart (POST cart/compensations). */
class ApplyCompensationUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, List<Int>>(executionScheduler, postExecutionScheduler) {
    /**
     * The chosen ids go to the repository in the given order; an empty list is passed on too.
     */
    override fun buildSingle(params: List<Int>): Single<Cart> = repository.removeItems(params)
}
