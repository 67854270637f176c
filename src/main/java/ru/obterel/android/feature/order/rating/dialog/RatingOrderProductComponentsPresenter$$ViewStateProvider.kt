package ru.obterel.android.feature.order.rating.dialog

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ratingviews.RatingOrderProductComponentsViewState

/** Gives Moxy the view state that records the dish components sheet's commands. */
class `RatingOrderProductComponentsPresenter$$ViewStateProvider` : ViewStateProvider() {
    /**
     * A new RatingOrderProductComponentsViewState per call, so presenters never share commands.
     */
    override fun getViewState(): MvpViewState<out MvpView> = RatingOrderProductComponentsViewState()
}
