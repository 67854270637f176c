package ru.obterel.android.feature.profile

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditProfilePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new ProfileViewState, so commands are not shared.
     */
    override fun getViewState(): MvpViewState<out MvpView> = ProfileViewState()
}
