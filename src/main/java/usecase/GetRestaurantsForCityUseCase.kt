/*
 * Fetches the Departments for a region id. params is a non-null Int, so there is no missing-id
 * case.
 */
package usecase

import app.data.repository.ItemRepository
import app.shop.Department
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetRestaurantsForCityUseCase(
    private val repository: ItemRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Department>, Int>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int): Single<List<Department>> {
        return loadRestaurants(params)
    }

    /**
     * Calling this directly returns the repository Single without the base class's schedulers or
     * disposables.
     */
    fun loadRestaurants(cityId: Int): Single<List<Department>> {
        return repository.getStoresByRegion(cityId)
    }
}
