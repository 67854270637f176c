package ru.obterel.android.feature.catalog.screens.home.dialog.sort

import app.sort.ui.`SortView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SortCatalogPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * One new SortView state per presenter, taken from the app.sort.ui package.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SortView$$State`()
}
