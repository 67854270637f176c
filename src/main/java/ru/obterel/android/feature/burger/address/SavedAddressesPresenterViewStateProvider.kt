/*
 * Hands Moxy the view state for SavedAddressesPresenter: each call returns a new
 * SavedAddressesView$$State instance.
 */
package ru.obterel.android.feature.burger.address

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import savedaddresses.`SavedAddressesView$$State`

class `SavedAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `SavedAddressesView$$State`()
    }
}
