package ru.obterel.android.feature.launch

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `LaunchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * LaunchView$$State records nothing, as LaunchView declares no commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `LaunchView$$State`()
}
