/*
 * Supplies Moxy with a new AddressView$$State instance whenever it asks for this presenter's view
 * state.
 */
package ru.obterel.android.feature.address.screen.map

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import address.view.`AddressView$$State`

open class `SelectAddressOnMapPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = `AddressView$$State`()
}
