package ru.obterel.android.feature.catalog.stories

import catalog.promo.BannersViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BannersPagerPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * One fresh BannersViewState per presenter, found by Moxy through this class's name.
     */
    override fun getViewState(): MvpViewState<out MvpView> = BannersViewState()
}
