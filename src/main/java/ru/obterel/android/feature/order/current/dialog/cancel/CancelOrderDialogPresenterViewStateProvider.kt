/*
 * Gives Moxy a new CancelOrderDialogViewState, which records view commands and replays them to the
 * attached view.
 */
package ru.obterel.android.feature.order.current.dialog.cancel

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.CancelOrderDialogViewState

class `CancelOrderDialogPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CancelOrderDialogViewState()
}
