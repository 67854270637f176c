package ru.obterel.android.feature.cart.delivery.dialog

import cart.`CartView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this provider by its class name. The presenter's commands go to the shared CartView
 * state.
 */
class `PromoConfirmationPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `CartView$$State`()
}
