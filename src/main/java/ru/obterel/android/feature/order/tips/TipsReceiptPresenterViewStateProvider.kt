/*
 * Gives Moxy a new TipsReceiptViewState whenever it needs the view state for TipsReceiptPresenter.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.TipsReceiptViewState

class `TipsReceiptPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TipsReceiptViewState()
    }
}
