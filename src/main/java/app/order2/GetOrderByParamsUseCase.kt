/*
 * Cancels an order through the order repository and emits the resulting Order. The Params object
 * carries the order id together with the paid and refund flags.
 */
package app.order2

import app.data.repository.OrderRepository
import app.shop.Order
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetOrderByParamsUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Order, GetOrderByParamsUseCase.Params>(
    executionScheduler,
    postExecutionScheduler
) {
    override fun buildSingle(params: Params): Single<Order> {
        // All three values go to cancelOrder unchanged, in the order they appear in Params.
        return repository.cancelOrder(params.orderId, params.paid, params.refund)
    }

    class Params(
        val orderId: Int,
        val paid: Boolean,
        val refund: Boolean,
    )
}
