/*
 * Supplies Moxy with a fresh SelectorOfComboMenuItemsViewState, which records and replays commands
 * sent to the selector view.
 */
package ru.obterel.android.feature.catalog.screens.item.dialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import selector.SelectorOfComboMenuItemsViewState

class `SelectorOfComboMenuItemsPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> = SelectorOfComboMenuItemsViewState()
}
