/*
 * Gives Moxy a new OrdersHistoryViewState each time the presenter's view state is requested.
 */
package ru.obterel.android.feature.order.history

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ru.obterel.android.feature.order.history.view.OrdersHistoryViewState

class `OrdersHistoryPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = OrdersHistoryViewState()
}
