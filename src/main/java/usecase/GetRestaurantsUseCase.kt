/*
 * Returns every store from the repository. The nullable Int parameter is ignored, so any value,
 * including null, makes the same request.
 */
package usecase

import app.data.repository.ItemRepository
import app.shop.Department
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetRestaurantsUseCase(
    private val repo: ItemRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Department>, Int?>(executionScheduler, postExecutionScheduler) {
    override fun buildSingle(params: Int?): Single<List<Department>> {
        return repo.getAllStores()
    }
}
