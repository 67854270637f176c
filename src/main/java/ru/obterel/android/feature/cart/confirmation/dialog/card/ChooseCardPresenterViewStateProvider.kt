/*
 * Gives Moxy a new ChooseCardViewState for ChooseCardPresenter; the presenter's viewState calls go
 * through that object.
 */
package ru.obterel.android.feature.cart.confirmation.dialog.card

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

import mvp.ChooseCardViewState

class `ChooseCardPresenter$$ViewStateProvider` :
    ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView?> {
        return ChooseCardViewState()
    }
}
