/*
 * Converts an untyped numeric parameter to an Int department id and passes it to the user
 * repository's loadProfile.
 */
package app.domain.usecase

import app.data.repository.UserRepository
import app.shop.CatalogItem
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class GetDepartmentDetailsUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<CatalogItem, Any?>(executionScheduler, postExecutionScheduler) {

    /**
     * A null or non-Number params throws ClassCastException, and a fractional value such as 3.7 is
     * truncated to 3.
     */
    override fun buildSingle(params: Any?) = getDepartmentDetails((params as Number).toInt())

    fun getDepartmentDetails(departmentId: Int) = repository.loadProfile(departmentId)
}
