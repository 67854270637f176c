package ru.obterel.android.feature.login

import login.`LoginFlowView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LoginFromCartPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Returns the login flow's view state class, not a screen-specific one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `LoginFlowView$$State`()
}
