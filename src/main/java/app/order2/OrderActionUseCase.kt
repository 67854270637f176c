/*
 * Sends an order status update through the order repository and emits the Boolean it returns.
 * Params bundles the order id, a nullable token and a flag.
 */
package app.order2

import app.data.repository.OrderRepository
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class OrderActionUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, OrderActionUseCase.Params>(
    executionScheduler,
    postExecutionScheduler
) {
    override fun buildSingle(params: Params): Single<Boolean> {
        // A null token is passed on as it is, with no default put in its place.
        return repository.updateOrderStatus(params.orderId, params.token, params.flag)
    }

    class Params(
        val orderId: Int,
        val token: String?,
        val flag: Boolean,
    )
}
