package app.review

import app.review.entity.UserBrivoNoEntity
import auth.UserYearReview
import auth.UserYearReview.DeliverySchedule.DayOfWeek
import auth.UserYearReview.RewardInfo.PromocodeType

/** Maps the year-review response to the model the slides read. */
class UserBrivoNoMapper {

    /**
     * A missing favourite dish or reward stays null; missing celebrations become empty.
     * day_of_week is clamped: 0 or less gives the first day, 8 or more the seventh. Reward types
     * match by name in any case; unknown ones become UNDEFINED.
     */
    fun toBrivoNo(entity: UserBrivoNoEntity): UserYearReview = UserYearReview(
        countOrders = entity.ordersCreated,
        favouriteDish = entity.favouriteDish?.let { UserYearReview.FavouriteDish(toDish(it.product), it.count) },
        countPromocodes = entity.usedPromocodes,
        savedMoney = entity.moneySaved,
        gainedBonuses = entity.bonusesReceived,
        countRates = entity.madeReviews,
        topDishes = entity.highlyRatedDishes.map { UserYearReview.TopDish(toDish(it.product)) },
        // day_of_week counts from Monday = 1
        usuallyDeliveryTime = UserYearReview.DeliverySchedule(
            DayOfWeek.entries[(entity.usualOrderTime.dayOfWeek - 1).coerceIn(0, 6)],
            entity.usualOrderTime.isEvening,
        ),
        invitedFriends = entity.friendsInvited,
        celebrations = entity.holidaysCelebrated.orEmpty(),
        reward = entity.reward?.let { reward ->
            UserYearReview.RewardInfo(
                PromocodeType.entries.firstOrNull { it.name.equals(reward.rewardType, ignoreCase = true) }
                    ?: PromocodeType.UNDEFINED,
                reward.promocode,
            )
        },
    )

    private fun toDish(product: UserBrivoNoEntity.ProductEntity) =
        UserYearReview.Dish(product.id, product.title, product.photo)
}
