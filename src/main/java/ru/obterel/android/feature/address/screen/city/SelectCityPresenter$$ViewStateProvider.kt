package ru.obterel.android.feature.address.screen.city

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ui.selectaddress.`SelectAddressView$$State`

class `SelectCityPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * The state implements SelectAddressView, which is the view type SelectCityPresenter is
     * declared with.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SelectAddressView$$State`()
}
