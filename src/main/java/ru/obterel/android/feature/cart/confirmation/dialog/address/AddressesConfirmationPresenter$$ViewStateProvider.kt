package ru.obterel.android.feature.cart.confirmation.dialog.address

import app.address.view.`AddressesConfirmationView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the "$$ViewStateProvider" class name
class `AddressesConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new state for each presenter; it records the view's commands and replays them to a
     * reattached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `AddressesConfirmationView$$State`()
}
