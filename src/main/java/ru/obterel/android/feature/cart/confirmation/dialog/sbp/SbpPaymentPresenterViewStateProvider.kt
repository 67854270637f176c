/*
 * Gives Moxy an SbpPaymentViewState to hold and replay view commands for SbpPaymentPresenter.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.sbp

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import sbp.SbpPaymentViewState

class `SbpPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = SbpPaymentViewState()
}
