package ru.obterel.android.feature.address

import delivery.`SelectDeliveryFlowView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `SelectDeliveryFlowPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state, so no command queue is shared between presenters.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SelectDeliveryFlowView$$State`()
}
