/*
 * Exposes the user repository's getStores list of SalesCategory through the base use case, which
 * needs no input.
 */
package app.domain.usecase

import app.data.repository.UserRepository
import app.shop.SalesCategory
import io.reactivex.rxjava3.core.Scheduler
import usecase.BaseUseCase

class GetDepartmentsUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<List<SalesCategory>, Void?>(executionScheduler, postExecutionScheduler) {

    /**
     * The params argument is ignored.
     */
    override fun buildSingle(params: Void?) = repository.getStores()
}
