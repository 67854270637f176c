package usecases

import app.data.repository.UserRepository2
import app.shop.Address
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single
import usecase.BaseUseCase

/** Saves the user's address (POST address/edit); true once the server took it. */
class UpdateUserAddressUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, UpdateUserAddressUseCase.Params>(executionScheduler, postExecutionScheduler) {

    /**
     * The repository's Boolean is returned as is; a failure ends the Single with its error.
     */
    override fun buildSingle(params: Params): Single<Boolean> = repository.saveAddress(params.address)

    /**
     * A plain class, so two Params with the same address are not equal.
     */
    class Params(val address: Address)
}
