package ru.obterel.android.feature.cart.delivery

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.cart.mvp.`CartDeliveryView$$State`

/** Moxy finds a presenter's view state by this name (ViewStateLocator), so the class keeps it. */
class `CartDeliveryPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh CartDeliveryView state for each presenter, so its commands replay on reattach.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `CartDeliveryView$$State`()
}
