/*
 * Gives Moxy a RegistrationBonusViewState to record and replay the presenter's view commands.
 */
package ru.obterel.android.feature.bonus.registration

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.bonus.view.RegistrationBonusViewState

class `RegistrationBonusPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = RegistrationBonusViewState()
}
