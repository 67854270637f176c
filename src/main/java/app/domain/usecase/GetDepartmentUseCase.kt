/*
 * Converts an untyped numeric parameter to an Int department id and passes it to the user
 * repository's loadBanner.
 */
package app.domain.usecase

import app.data.repository.UserRepository
import app.shop.CatalogItem
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class GetDepartmentUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<CatalogItem, Any?>(executionScheduler, postExecutionScheduler) {

    /**
     * A null or non-Number params throws ClassCastException, and 3.7 becomes id 3.
     */
    override fun buildSingle(params: Any?) = getDepartment((params as Number).toInt())

    fun getDepartment(departmentId: Int) = repository.loadBanner(departmentId)
}
