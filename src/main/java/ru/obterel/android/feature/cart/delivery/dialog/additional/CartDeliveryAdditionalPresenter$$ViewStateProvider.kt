package ru.obterel.android.feature.cart.delivery.dialog.additional

import cart.delivery.additional.`AdditionalItemsView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy finds a presenter's view state by this name (ViewStateLocator), so the class keeps it. */
class `CartDeliveryAdditionalPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh AdditionalItems state for each presenter, so shown products and messages replay on
     * reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AdditionalItemsView$$State`()
}
