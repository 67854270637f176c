/*
 * Supplies a new PromoViewState as the view state for BonusesAndPromocodesPresenter, through which
 * its view commands pass.
 */
package ru.obterel.android.presenter.cart

import app.home.view.PromoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BonusesAndPromocodesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return PromoViewState()
    }
}
