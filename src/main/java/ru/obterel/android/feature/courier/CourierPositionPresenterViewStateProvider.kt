package ru.obterel.android.feature.courier

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import obbelia.ObbeLiaViewState

/**
 * Supplies Moxy with the view state that replays commands to ObbeLiaView.
 */
class `CourierPositionPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView>? {
        return ObbeLiaViewState()
    }
}
