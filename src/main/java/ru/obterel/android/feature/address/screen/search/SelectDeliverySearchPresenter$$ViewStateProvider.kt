package ru.obterel.android.feature.address.screen.search

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import mvp.`SelectDeliverySearchView$$State`

class `SelectDeliverySearchPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state, so no queue is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SelectDeliverySearchView$$State`()
}
