/*
 * Gives Moxy a new MainViewState whenever getViewState is called for BurgerMenuPresenter.
 */
package ru.obterel.android.presenter

import app.home.view.MainViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

open class `BurgerMenuPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = MainViewState()
}
