/*
 * Loads the current order from the order repository as a single result and hands the two
 * schedulers it is given to the base use case.
 */
package app.order2

import app.data.repository.OrderRepository
import app.shop.Order
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetCurrentOrderUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Order, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The parameter carries nothing and is ignored, so callers can pass null.
     */
    override fun buildSingle(params: Void?): Single<Order> {
        return repository.getCurrentOrder()
    }

}
