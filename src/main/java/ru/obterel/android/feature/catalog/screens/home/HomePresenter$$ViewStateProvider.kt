package ru.obterel.android.feature.catalog.screens.home

import homeview.`HomeView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

/**
 * Moxy finds this class by the presenter's name plus "$$ViewStateProvider"; renaming either breaks
 * that.
 */
class `HomePresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `HomeView$$State`()
}
