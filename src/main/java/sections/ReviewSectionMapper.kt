package sections

import auth.UserYearReview
import ru.obterel.android.feature.user_year_review.flow.UserBrivoNoView.ReviewSection

/** The year-review slides to show, in order: a section only when the review has something for it. */
object ReviewSectionMapper {

    /**
     * MAIN is always first, so the list is never empty even for a review with nothing in it.
     */
    fun map(review: UserYearReview): List<ReviewSection> = buildList {
        add(ReviewSection.MAIN)
        if (review.countOrders > 0) add(ReviewSection.COUNT_ORDERS)
        if (review.favouriteDish != null) add(ReviewSection.FAVOURITE_DISH)
        if (review.countPromocodes > 0) add(ReviewSection.COUNT_PROMOCODES)
        if (review.savedMoney > 0) add(ReviewSection.SAVED_MONEY)
        if (review.gainedBonuses > 0) add(ReviewSection.GAINED_BONUSES)
        if (review.countRates > 0) add(ReviewSection.COUNT_RATES)
        if (review.topDishes.isNotEmpty()) add(ReviewSection.TOP_RATED_DISHES)
        // USUALLY_TIME_DELIVERY depends on countOrders, like COUNT_ORDERS, so the two slides are
        // shown or left out together.
        if (review.countOrders > 0) add(ReviewSection.USUALLY_TIME_DELIVERY)
        if (review.invitedFriends > 0) add(ReviewSection.INVAITED_FRIENDS)
        if (review.celebrations.isNotEmpty()) add(ReviewSection.COUNT_CELEBRATIONS)
        // A reward always adds two slides, the preview directly before the reward itself.
        if (review.reward != null) {
            add(ReviewSection.REWARD_PREVIEW)
            add(ReviewSection.REWARD)
        }
    }
}
