/*
 * Looks up one Department by id through the repository's findStore.
 */
package usecase

import app.data.repository.ItemRepository
import app.shop.Department
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetRestaurantUseCase(
    private val repo: ItemRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<Department, Int?>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Int?): Single<Department> {
        // There are two error paths. A null id fails with "restaurant not selected", and an empty
        // findStore result names the id, so id 7 gives "restaurant with id = 7 not found".
        return params?.let { restaurantId ->
            repo
                .findStore(restaurantId)
                .switchIfEmpty(Single.error(IllegalArgumentException("restaurant with id = $restaurantId not found")))
        } ?: Single.error(IllegalArgumentException("restaurant not selected"))
    }
}
