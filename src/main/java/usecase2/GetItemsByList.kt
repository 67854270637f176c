/*
 * Forwards a list of selected gifts to the repository's changeItems call and emits the resulting
 * Cart once, on the base class's schedulers.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import app.shop.SelectedGift
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetItemsByList(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, List<SelectedGift>>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * An empty list is forwarded as well, because this class adds no filtering.
     */
    override fun buildSingle(params: List<SelectedGift>): Single<Cart> {
        return repository.changeItems(params)
    }
}
