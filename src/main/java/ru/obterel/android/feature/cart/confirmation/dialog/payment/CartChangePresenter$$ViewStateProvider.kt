package ru.obterel.android.feature.cart.confirmation.dialog.payment

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import payment.view.`PaymentView$$State`

/** Moxy finds a presenter's view state by this name (ViewStateLocator), so the class keeps it. */
class `CartChangePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * CartChangePresenter uses the shared PaymentView state, so its commands replay to a
     * reattached sheet.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `PaymentView$$State`()
}
