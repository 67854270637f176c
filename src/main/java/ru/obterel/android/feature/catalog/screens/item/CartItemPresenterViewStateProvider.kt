/*
 * Supplies Moxy with a new CartItemViewState as the view state for CartItemPresenter.
 */
package ru.obterel.android.feature.catalog.screens.item

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import app.cartitem.viewstate.CartItemViewState

open class `CartItemPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> = CartItemViewState()
}
