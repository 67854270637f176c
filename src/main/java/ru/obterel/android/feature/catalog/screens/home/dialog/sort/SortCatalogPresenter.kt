/*
 * Drives the sort dialog. On first attach it loads the sort options and the current one; on a user
 * choice it applies that sort and then closes the dialog. Both use cases report through
 * single-result observers. Any error is shown as a message, and the dialog stays open.
 */
package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import app.domain.usecase.GetSortedDepartmentsUseCase
import app.domain.usecase.IsSortOptionAppliedUseCase
import app.shop.CatalogSortModel
import io.reactivex.rxjava3.observers.DisposableSingleObserver
import moxy.InjectViewState
import ru.obterel.android.presenter.BasePresenter
import app.sort.ui.SortView as SortCatalogView

@InjectViewState
class SortCatalogPresenter(
    private val sendSortCatalogUseCase: IsSortOptionAppliedUseCase,
    private val catalogSortModel: GetSortedDepartmentsUseCase
) : BasePresenter<SortCatalogView>() {

    override fun onFirstViewAttach() {
        super.onFirstViewAttach()
        loadSortList()
    }

    fun loadSortList() {
        // The load runs with a null parameter. The result pair holds the options first and the
        // selected option second.
        catalogSortModel.execute(object :
            DisposableSingleObserver<Pair<List<CatalogSortModel>, CatalogSortModel>>() {
            override fun onSuccess(result: Pair<List<CatalogSortModel>, CatalogSortModel>) {
                viewState.showSortModels(result.first, result.second)
            }

            override fun onError(e: Throwable) {
                viewState.showMessage(e.message)
            }

        }, null)
    }

    fun applySort(sort: CatalogSortModel) {
        sendSortCatalogUseCase.execute(object : DisposableSingleObserver<Boolean>() {
            // The Boolean is not inspected, so the dialog closes on any successful result, whether
            // true or false.
            override fun onSuccess(result: Boolean) {
                viewState.closeSortDialog()
            }

            override fun onError(e: Throwable) {
                viewState.showMessage(e.message)
            }
        }, sort)
    }
}
