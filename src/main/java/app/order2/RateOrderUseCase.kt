/*
 * Saves a rating for an order, with per-product ratings and an overall score, through the order
 * repository. It then emits the updated order that the repository returns.
 */
package app.order2

import app.data.repository.OrderRepository
import app.data.repository.UserRepository2
import app.shop.Order
import app.shop.RatingProduct
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class RateOrderUseCase(
    private val repository: OrderRepository,
    private val userRepository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Order, RateOrderUseCase.Params>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Params): Single<Order> =
        repository.updateOrder(params.orderId, params.ratingProducts, params.orderScore)
            .doOnSuccess {
                // This runs only after the update succeeds. The login check's result is discarded,
                // and the emitted order is the one from updateOrder, unchanged.
                userRepository.isLoggedIn2().subscribe()
            }

    data class Params(
        val orderId: Int,
        val ratingProducts: List<RatingProduct>,
        val orderScore: Order.OrderUpdate,
    )
}
