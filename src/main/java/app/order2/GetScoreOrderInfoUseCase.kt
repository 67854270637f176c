/*
 * Fetches the score order info from the order repository as a single result. The nullable Unit
 * parameter carries no data and is ignored, so callers may pass null.
 */
package app.order2

import app.data.repository.OrderRepository
import app.shop.ScoreOrderInfo
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetScoreOrderInfoUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<ScoreOrderInfo, Unit?>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Unit?): Single<ScoreOrderInfo> {
        return repository.getScoreOrderInfo()
    }
}
