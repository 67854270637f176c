package ru.obterel.android.feature.cart.details

import app.cart.view.CartDetailsViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

// Moxy locates this provider by the "$$ViewStateProvider" class name
class `CartDetailsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Moxy keeps and replays view commands for this presenter through a new CartDetailsViewState
     * instance.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CartDetailsViewState()
}
