/*
 * Sends tips for an order through the order repository and emits the TipsResult it returns.
 */
package app.order2

import app.data.repository.OrderRepository
import app.shop.BindingToken
import app.tips.TipsResult
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class UpdateOrderUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<TipsResult, UpdateOrderUseCase.Params>(
    executionScheduler,
    postExecutionScheduler
) {
    override fun buildSingle(params: Params): Single<TipsResult> {
        // Arguments go in Params order. The nullable rating and comment are forwarded with no
        // defaults put in their place.
        return repository.sendTips(params.quantity, params.orderId, params.rating, params.comment)
    }

    /**
     * This is a plain class rather than a data class, so two Params objects compare by identity,
     * not by their values.
     */
    class Params(
        val quantity: Int,
        val orderId: Int,
        val rating: String?,
        val comment: BindingToken?,
    )

}
