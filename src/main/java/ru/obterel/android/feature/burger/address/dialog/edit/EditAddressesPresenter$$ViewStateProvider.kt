/*
 * Gives Moxy a new EditAddressesView$$State for EditAddressesPresenter, which carries its
 * viewState calls to the view.
 */
package ru.obterel.android.feature.burger.address.dialog.edit

import address.edit.`EditAddressesView$$State`
import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState

class `EditAddressesPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return `EditAddressesView$$State`()
    }
}
