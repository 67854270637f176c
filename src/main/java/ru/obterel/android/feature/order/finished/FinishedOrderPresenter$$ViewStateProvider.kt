package ru.obterel.android.feature.order.finished

import app.order3.FinishedOrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the view state that records the finished order screen's commands. */
class `FinishedOrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new FinishedOrderViewState each call, so presenters never share recorded commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = FinishedOrderViewState()
}
