/*
 * Asks the repository whether delivery is available for a given payment type and emits the Boolean
 * answer once.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.order.CachePaymentType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class IsTypeAvailable(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, IsTypeAvailable.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Params): Single<Boolean> {
        return repository.isDeliveryAvailable(params.type)
    }

    /**
     * Wraps the single CachePaymentType, so the base class's one parameter type can carry it.
     */
    class Params(
        val type: CachePaymentType,
    )
}
