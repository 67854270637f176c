/*
 * Gives Moxy an AuthViewState as the view state behind AgreementPresenter's viewState calls.
 */
package ru.obterel.android.feature.common.agreement

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import mvp.AuthViewState

class `AgreementPresenter$$ViewStateProvider` : ViewStateProvider() {

  override fun getViewState(): MvpViewState<out MvpView> {
    return AuthViewState()
  }
}
