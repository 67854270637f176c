package auth

/**
 * The user's year in review (GET user/brivoNo): what the year-review slides show, one field per
 * section. A section whose data is missing (no favourite dish, no reward) is left out.
 */
data class UserYearReview(
    val countOrders: Int,
    val favouriteDish: FavouriteDish?,
    val countPromocodes: Int,
    val savedMoney: Int,
    val gainedBonuses: Int,
    val countRates: Int,
    val topDishes: List<TopDish>,
    val usuallyDeliveryTime: DeliverySchedule,
    val invitedFriends: Int,
    val celebrations: List<String>,
    val reward: RewardInfo?,
) {
    data class Dish(val id: String, val title: String, val photo: String?)

    data class FavouriteDish(val dish: Dish, val count: Int)

    data class TopDish(val dish: Dish)

    /**
     * isEvening splits the day in two; there is no finer time.
     */
    data class DeliverySchedule(val dayOfWeek: DayOfWeek, val isEvening: Boolean) {
        /**
         * Monday comes first, so MONDAY has ordinal 0.
         */
        enum class DayOfWeek { MONDAY, TUESDAY, WEDNESDAY, THURSDAY, FRIDAY, SATURDAY, SUNDAY }
    }

    /**
     * url defaults to null, so a reward can carry a promocode without a link.
     */
    data class RewardInfo(val type: PromocodeType, val promocode: String, val url: String? = null) {
        /**
         * UNDEFINED is the type for a reward that is none of the other three.
         */
        enum class PromocodeType { DISCOUNT, GIFT, BONUS, UNDEFINED }
    }
}
