/*
 * Declares the commands the year-review presenter sends to its screen, and the sections the review
 * is split into. Closing and opening a URL run once and are not replayed to a re-attached view,
 * while showReview replaces earlier queued commands so only the latest review is restored.
 */
package ru.obterel.android.feature.user_year_review.flow

import auth.UserYearReview
import moxy.MvpView
import moxy.viewstate.strategy.OneExecutionStateStrategy
import moxy.viewstate.strategy.SingleStateStrategy
import moxy.viewstate.strategy.StateStrategyType

interface UserBrivoNoView : MvpView {

    enum class ReviewSection {
        MAIN,
        COUNT_ORDERS,
        FAVOURITE_DISH,
        COUNT_PROMOCODES,
        SAVED_MONEY,
        GAINED_BONUSES,
        COUNT_RATES,
        TOP_RATED_DISHES,
        USUALLY_TIME_DELIVERY,
        INVAITED_FRIENDS,
        COUNT_CELEBRATIONS,
        REWARD_PREVIEW,
        REWARD
    }

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun close()

    @StateStrategyType(SingleStateStrategy::class)
    fun showReview(review: UserYearReview)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun openUrl(url: String)

}
