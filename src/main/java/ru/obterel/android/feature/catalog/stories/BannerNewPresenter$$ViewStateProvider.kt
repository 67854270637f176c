package ru.obterel.android.feature.catalog.stories

import catalog.promo.PromoViewState
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `BannerNewPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each presenter gets its own PromoViewState; none is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = PromoViewState()
}
