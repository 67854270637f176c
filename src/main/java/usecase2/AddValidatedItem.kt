/*
 * Creates an order draft, then loads addresses for the draft cart's type and bonus limit, and
 * emits the draft result unchanged. The address load is a dependent second step, so the Single
 * finishes only after it does.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.data.repository.UserRepository
import app.shop.Address
import app.shop.ComplaintAction
import app.shop.OrderType
import app.shop.SuccessSetOrderType
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class AddValidatedItem(
    private val repository: CheckoutRepository,
    private val catalogRepository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<SuccessSetOrderType, AddValidatedItem.Params>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: AddValidatedItem.Params): Single<SuccessSetOrderType> {
        return repository.createOrderDraft(params.productId, params.type, params.option, params.quantity, params.notify, params.stopListStrategy)
            .flatMap {
                // The bonus limit is passed as its string form.
                catalogRepository.loadAddresses(it.cart.type, it.cart.bonusLimit.toString())
                    .map { _ -> it }
            }
    }

    class Params(
        val productId: Int?,
        val type: OrderType.Mode,
        val quantity: Int?,
        val option: Address?,
        val notify: Boolean,
        val stopListStrategy: ComplaintAction,
    )
}
