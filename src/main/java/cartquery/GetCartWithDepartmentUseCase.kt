package cartquery

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

/** The cart recomputed by the server (GET cart?need_update=true) for the restaurant it is made in. */
class GetCartWithDepartmentUseCase(
    private val repository: CheckoutRepository,
    private val executionScheduler: Scheduler,
) {
    /**
     * Subscribing happens on executionScheduler. The Single itself is created by
     * setSelectAll(true) on the calling thread.
     */
    fun execute(): Single<Cart> = repository.setSelectAll(true).subscribeOn(executionScheduler)
}
