/*
 * Passes a map of Int keys to Int values to the repository's quantity update and emits the
 * resulting Cart once, on the base class's schedulers.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class UpdateQuantities(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Map<Int, Int>>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: Map<Int, Int>): Single<Cart> {
        return repository.updateQuantities(params)
    }
}
