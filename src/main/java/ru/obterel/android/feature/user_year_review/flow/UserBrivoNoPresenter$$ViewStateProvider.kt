/*
 * Supplies Moxy with a new UserYearReviewViewState each time the presenter's view state is
 * requested.
 */
package ru.obterel.android.feature.user_year_review.flow

import moxy.MvpView
import moxy.ViewStateProvider
import moxy.viewstate.MvpViewState
import viewstate.UserYearReviewViewState

class `UserBrivoNoPresenter$$ViewStateProvider` : ViewStateProvider() {

    override fun getViewState(): MvpViewState<out MvpView> {
        return UserYearReviewViewState()
    }
}
