/*
 * Calls removeAddress with the given id and turns its completion into true and any failure into
 * false.
 */
package usecase

import app.data.repository.UserRepository2
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class IsRestaurantSavedUseCase(
    private val repository: UserRepository2,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Boolean, IsRestaurantSavedUseCase.IdParams>(executionScheduler, postExecutionScheduler) {
    /**
     * onErrorReturnItem means the observer never gets onError from this call, only false.
     */
    override fun buildSingle(params: IdParams): Single<Boolean> {
        return repository
            .removeAddress(params.restaurantId)
            .toSingleDefault(true)
            .onErrorReturnItem(false)
    }

    class IdParams(val restaurantId: Int)
}
