/*
 * Fetches a tips receipt from the order repository and forwards the use-case parameter unchanged
 * as the request's argument.
 */
package app.order2

import app.data.repository.OrderRepository
import app.tips.TipsReceipt
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetTipsReceiptUseCase(
    private val repository: OrderRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<TipsReceipt, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<TipsReceipt> {
        return loadTipsReceipt(params)
    }

    /**
     * This is public, so a receipt can be requested directly and not only through buildSingle.
     */
    fun loadTipsReceipt(page: Int): Single<TipsReceipt> =
        repository.getTipsReceipt(page)

}
