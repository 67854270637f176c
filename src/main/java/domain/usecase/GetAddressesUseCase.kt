/*
 * Fetches the user's addresses by forwarding the page and pageSize from AddressesParams to
 * repository.getUserAddresses, and emits the resulting list.
 */
package domain.usecase

import app.data.repository.UserRepository2
import app.shop.Address
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

class GetAddressesUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Address>, GetAddressesUseCase.AddressesParams>(
    executionScheduler,
    postExecutionScheduler
) {

    override fun buildSingle(params: AddressesParams): Single<List<Address>> {
        return repository.getUserAddresses(params.page, params.pageSize)
    }

    /**
     * Both values are nullable and are passed through as they are; how null is treated is up to
     * the repository.
     */
    class AddressesParams(val page: Int?, val pageSize: Int?)
}
