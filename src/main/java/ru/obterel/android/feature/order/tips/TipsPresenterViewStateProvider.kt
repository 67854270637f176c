/*
 * Gives Moxy a new TipsViewState whenever it needs the view state for TipsPresenter.
 */
package ru.obterel.android.feature.order.tips

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.TipsViewState

class `TipsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return TipsViewState()
    }
}
