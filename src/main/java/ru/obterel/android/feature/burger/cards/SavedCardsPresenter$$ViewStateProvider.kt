package ru.obterel.android.feature.burger.cards

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import views.`SavedCardsView$$State`

class `SavedCardsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * Each call returns a new state, so every presenter keeps its own queue.
     */
    override fun getViewState(): MvpViewState<out MvpView> = `SavedCardsView$$State`()
}
