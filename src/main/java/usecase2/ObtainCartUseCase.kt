package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/**
 * Loads the user's cart (GET cart); with needUpdate the server recomputes it first.
 */
class ObtainCartUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, ObtainCartUseCase.ObtainCartParams>(executionScheduler, postExecutionScheduler) {

    /**
     * needUpdate is passed straight through; nothing here decides when a recompute is worth the
     * cost.
     */
    data class ObtainCartParams(val needUpdate: Boolean)

    override fun buildSingle(params: ObtainCartParams): Single<Cart> = repository.setSelectAll(params.needUpdate)
}
