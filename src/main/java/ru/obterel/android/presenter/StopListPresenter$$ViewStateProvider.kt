package ru.obterel.android.presenter

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.`StopListView$$State`

class `StopListPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state per call, so presenters never share commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `StopListView$$State`()
}
