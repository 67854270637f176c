/*
 * Moxy view contract for review pages: a list of departments and a page switch.
 */
package app.review.view

import app.catalog.Department as DepartmentItem
import moxy.MvpView
import moxy.viewstate.strategy.AddToEndSingleStrategy
import moxy.viewstate.strategy.SkipStrategy
import moxy.viewstate.strategy.StateStrategyType

interface ReviewPagesView : MvpView {
    @StateStrategyType(value = AddToEndSingleStrategy::class)
    fun showReviews(reviews: List<DepartmentItem>?)

    /**
     * SkipStrategy delivers the call only to an attached view and never replays it.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showReviewPage(page: Int)
}
