/*
 * Gives Moxy a new ErrorViewState whenever getViewState is called for BaseActivityPresenter.
 */
package ru.obterel.android.presenter

import app.home.view.ErrorViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BaseActivityPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = ErrorViewState()
}
