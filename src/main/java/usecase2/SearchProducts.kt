/*
 * Submits a checkout through the repository's checkoutCart call with an availability flag, a
 * query, an optional category and a stop-list strategy, and emits a SuccessRepeatOrder.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.ComplaintAction
import app.shop.SuccessRepeatOrder
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class SearchProducts(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<SuccessRepeatOrder, SearchProducts.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: SearchProducts.Params): Single<SuccessRepeatOrder> {
        return repository.checkoutCart(params.available, params.query, params.category, params.stopListStrategy)
    }

    /**
     * category defaults to null, so callers may omit it; query is nullable but has no default, so
     * it must be given explicitly.
     */
    class Params(
        val available: Boolean,
        val query: String?,
        val category: String? = null,
        val stopListStrategy: ComplaintAction,
    )
}
