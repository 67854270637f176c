package cart

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Agrees to a change of ingredients the restaurant made in the cart (POST cart/ingredientChangeApproval). */
class StopListInteractor(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Int>(executionScheduler, postExecutionScheduler) {
    /**
     * params goes to the repository unchanged, and its error reaches the caller through the
     * Single.
     */
    override fun buildSingle(params: Int): Single<Cart> = repository.deleteCartItem(params)
}
