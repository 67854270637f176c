/*
 * Gives Moxy a RatingOrderRedesignViewState for RatingOrderRedesignPresenter, through which its
 * view commands reach the fragment.
 */
package ru.obterel.android.feature.order.rating

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import ratingview.RatingOrderRedesignViewState

class `RatingOrderRedesignPresenter$$ViewStateProvider` : ViewStateProvider() {
    override fun getViewState(): MvpViewState<out MvpView> {
        return RatingOrderRedesignViewState()
    }
}
