package ru.obterel.android.feature.cart.details.dialogs.date

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import mvp.`SelectDateTimeView$$State`

// Moxy locates this provider by the "$$ViewStateProvider" class name
class `SelectDateTimePresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A fresh state for each presenter; its class lives in the mvp package, not this one.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SelectDateTimeView$$State`()
}
