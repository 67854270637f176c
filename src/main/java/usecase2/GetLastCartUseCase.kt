package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** The cart as last obtained from the server; the params are not used. */
class GetLastCartUseCase(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Any?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Any?): Single<Cart> = repository.observeCart().firstOrError()
}
