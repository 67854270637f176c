/*
 * Supplies Moxy with a new CartPaymentViewState each time it asks for this presenter's view state.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.payment

import payment.view.CartPaymentViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `CartPaymentPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return CartPaymentViewState()
    }
}
