/*
 * Gives Moxy a new SmsViewState for SmsCodePresenter on each getViewState call.
 */
package ru.obterel.android.feature.login.sms

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import rf.SmsViewState

class `SmsCodePresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return SmsViewState()
    }
}
