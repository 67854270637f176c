/*
 * Runs an address filter through the repository and emits the resulting Cart once, on the
 * schedulers given to the base class.
 */
package usecase2

import app.data.repository.CheckoutRepository
import app.shop.Address
import app.shop.Cart
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class CheckoutCart(
    private val repository: CheckoutRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Cart, Address.AddressFilter>(
    executionScheduler,
    postExecutionScheduler
) {

    /**
     * The filter object is forwarded unchanged, with no checks here.
     */
    override fun buildSingle(params: Address.AddressFilter): Single<Cart> {
        return repository.filterAddresses(params)
    }
}
