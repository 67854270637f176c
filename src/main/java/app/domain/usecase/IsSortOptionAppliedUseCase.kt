/*
 * Passes the given sort model to the user repository's saveUser and exposes that call's Boolean
 * result through the base use case.
 */
package app.domain.usecase

import app.data.repository.UserRepository
import app.shop.CatalogSortModel
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class IsSortOptionAppliedUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Boolean, CatalogSortModel>(executionScheduler, postExecutionScheduler) {

    override fun buildSingle(params: CatalogSortModel) = repository.saveUser(params)
}
