package ru.obterel.android.feature.cart.details.dialogs.select_address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the "$$ViewStateProvider" class name
class `CartDetailsSelectAddressPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own new state, which replays kept commands to views attaching later.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `CartDetailsSelectAddressView$$State`()
}
