package ru.obterel.android.feature.cart.confirmation.dialog.partial

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/** Moxy finds a presenter's view state by this name (ViewStateLocator); the sheet's view has no commands, so its state records none. */
class `PartialPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The state also implements MvpView, so Moxy can hand it to the presenter as its view.
     */
    override fun getViewState(): MvpViewState<out MvpView> = object : MvpViewState<MvpView>(), MvpView {}
}
