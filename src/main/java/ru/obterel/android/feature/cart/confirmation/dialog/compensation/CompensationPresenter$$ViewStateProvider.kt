package ru.obterel.android.feature.cart.confirmation.dialog.compensation

import app.cart.CompensationViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy finds a presenter's view state by this name (ViewStateLocator), so the class keeps it. */
class `CompensationPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state for each presenter, so its commands replay to a reattached view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = CompensationViewState()
}
