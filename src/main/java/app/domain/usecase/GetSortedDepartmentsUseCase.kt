/*
 * Joins two user repository results into one pair: the list from getPaymentMethods and the single
 * model from getCurrentUser.
 */
package app.domain.usecase

import app.data.repository.UserRepository
import app.shop.CatalogSortModel
import io.reactivex.rxjava3.core.Scheduler
import io.reactivex.rxjava3.functions.BiFunction
import usecase.BaseUseCase

class GetSortedDepartmentsUseCase(
    private val repository: UserRepository,
    executionScheduler: Scheduler,
    postExecutionScheduler: Scheduler,
) : BaseUseCase<Pair<List<CatalogSortModel>, CatalogSortModel>, Void?>(
    executionScheduler,
    postExecutionScheduler,
) {

    /**
     * zipWith emits only once both sources have succeeded, and an error from either source fails
     * the combined result.
     */
    override fun buildSingle(params: Void?) =
        repository.getPaymentMethods().zipWith(repository.getCurrentUser(), SortPairZipper)

    /**
     * Stateless and shared across calls, it only pairs its inputs in order, with the list first
     * and the model second.
     */
    private object SortPairZipper :
        BiFunction<List<CatalogSortModel>, CatalogSortModel, Pair<List<CatalogSortModel>, CatalogSortModel>> {
        override fun apply(
            sortList: List<CatalogSortModel>,
            sortModel: CatalogSortModel
        ) = combine(sortList, sortModel)

        private fun combine(
            sortList: List<CatalogSortModel>,
            sortModel: CatalogSortModel
        ) = Pair(sortList, sortModel)
    }
}
