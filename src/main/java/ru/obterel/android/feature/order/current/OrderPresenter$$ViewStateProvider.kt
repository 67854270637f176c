package ru.obterel.android.feature.order.current

import app.order.view.OrderViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Gives Moxy the view state that records the order screen's commands (OrderViewState, a ListView). */
class `OrderPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new OrderViewState, so no commands carry over.
     */
    override fun getViewState(): MvpViewState<out MvpView> = OrderViewState()
}
