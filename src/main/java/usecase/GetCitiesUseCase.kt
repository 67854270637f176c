/*
 * Loads brands for the given id from the repository. A null id gives a failing Single, so the
 * observer's onError receives the IllegalArgumentException instead of it being thrown.
 */
package usecase

import app.data.repository.ItemRepository
import app.shop.Brand
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.core.Single

class GetCitiesUseCase(
    private val repo: ItemRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler
) : BaseUseCase<List<Brand>, Int?>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: Int?): Single<List<Brand>> {
        return params
            ?.let { repo.getBrands(it) }
            ?: Single.error(IllegalArgumentException("City not selected"))
    }
}
