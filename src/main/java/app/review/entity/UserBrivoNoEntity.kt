/*
 * Gson-mapped statistics about a user: counters, a favourite dish, highly rated dishes, holidays,
 * usual order time and an optional reward, each nested object in its own entity class. Setters are
 * private and fields have defaults, so values come from Gson reflection and are only read
 * elsewhere. Every class defines equals, hashCode and toString over all of its fields, so
 * instances compare by value.
 */
package app.review.entity

import com.google.gson.annotations.SerializedName

class UserBrivoNoEntity {

    /**
     * Counters default to 0, which is also what a key missing from the JSON leaves, so absence and
     * zero look the same.
     */
    @SerializedName("bonuses_received")
    var bonusesReceived: Int = 0
        private set

    /**
     * Nullable nested entity; absent in JSON it stays null, and equals and hashCode accept null.
     */
    @SerializedName("favourite_dish")
    var favouriteDish: FavouriteDishEntity? = null
        private set

    @SerializedName("friends_invited")
    var friendsInvited: Int = 0
        private set

    /**
     * highly_rated_dishes must be present and non-null in the JSON: otherwise this lateinit field
     * stays unset and any read, including equals, hashCode and toString, throws
     * UninitializedPropertyAccessException.
     */
    @SerializedName("highly_rated_dishes")
    lateinit var highlyRatedDishes: List<HighlyRatedDishEntity>
        private set

    @SerializedName("holidays_celebrated")
    var holidaysCelebrated: List<String>? = null
        private set

    @SerializedName("money_saved")
    var moneySaved: Int = 0
        private set

    /**
     * JSON keys differ from property names here: "orders", "promocodes" and "reviews" fill
     * ordersCreated, usedPromocodes and madeReviews.
     */
    @SerializedName("orders")
    var ordersCreated: Int = 0
        private set

    @SerializedName("promocodes")
    var usedPromocodes: Int = 0
        private set

    @SerializedName("reviews")
    var madeReviews: Int = 0
        private set

    /**
     * Same requirement as highlyRatedDishes: usual_order_time must be present, or reads and
     * equality checks throw.
     */
    @SerializedName("usual_order_time")
    lateinit var usualOrderTime: UsualOrderTimeEntity
        private set

    /**
     * Nullable, so a response without a reward leaves it null.
     */
    @SerializedName("reward")
    var reward: RewardEntity? = null
        private set

    /**
     * Compares every field in declaration order; lists compare element by element, nested entities
     * through their own equals.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UserBrivoNoEntity) return false

        if (bonusesReceived != other.bonusesReceived) return false
        if (favouriteDish != other.favouriteDish) return false
        if (friendsInvited != other.friendsInvited) return false
        if (highlyRatedDishes != other.highlyRatedDishes) return false
        if (holidaysCelebrated != other.holidaysCelebrated) return false
        if (moneySaved != other.moneySaved) return false
        if (ordersCreated != other.ordersCreated) return false
        if (usedPromocodes != other.usedPromocodes) return false
        if (madeReviews != other.madeReviews) return false
        if (usualOrderTime != other.usualOrderTime) return false
        if (reward != other.reward) return false

        return true
    }

    /**
     * Combines fields with the usual 31 multiplier, nullable ones adding 0 when null; e.g.
     * bonusesReceived 2 and a null favouriteDish give 31*2+0=62 after two steps.
     */
    override fun hashCode(): Int {
        var result = bonusesReceived
        result = 31 * result + (favouriteDish?.hashCode() ?: 0)
        result = 31 * result + friendsInvited
        result = 31 * result + highlyRatedDishes.hashCode()
        result = 31 * result + (holidaysCelebrated?.hashCode() ?: 0)
        result = 31 * result + moneySaved
        result = 31 * result + ordersCreated
        result = 31 * result + usedPromocodes
        result = 31 * result + madeReviews
        result = 31 * result + usualOrderTime.hashCode()
        result = 31 * result + (reward?.hashCode() ?: 0)
        return result
    }

    /**
     * Built from every field, nested entities through their own toString; unset lateinit fields
     * make this throw too.
     */
    override fun toString(): String {
        return "UserBrivoNoEntity(bonusesReceived=$bonusesReceived, " +
            "favouriteDish=$favouriteDish, " +
            "friendsInvited=$friendsInvited, " +
            "highlyRatedDishes=$highlyRatedDishes, " +
            "holidaysCelebrated=$holidaysCelebrated, " +
            "moneySaved=$moneySaved, " +
            "ordersCreated=$ordersCreated, " +
            "usedPromocodes=$usedPromocodes, " +
            "madeReviews=$madeReviews, " +
            "usualOrderTime=$usualOrderTime, " +
            "reward=$reward)"
    }

    /**
     * A product with a count; product is lateinit, so a favourite_dish object must carry it.
     */
    class FavouriteDishEntity {

        @SerializedName("product")
        lateinit var product: ProductEntity
            private set

        @SerializedName("count")
        var count: Int = 0
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FavouriteDishEntity) return false

            if (product != other.product) return false
            if (count != other.count) return false

            return true
        }

        override fun hashCode(): Int {
            var result = product.hashCode()
            result = 31 * result + count
            return result
        }

        override fun toString(): String {
            return "FavouriteDishEntity(product=$product, count=$count)"
        }
    }

    /**
     * Wraps only a product, so its equality and hash are exactly those of the product.
     */
    class HighlyRatedDishEntity {

        @SerializedName("product")
        lateinit var product: ProductEntity
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is HighlyRatedDishEntity) return false

            if (product != other.product) return false

            return true
        }

        override fun hashCode(): Int {
            return product.hashCode()
        }

        override fun toString(): String {
            return "HighlyRatedDishEntity(product=$product)"
        }
    }

    /**
     * The JSON key "name" fills title; id and title are required, photo is optional and hashes as
     * 0 when null.
     */
    class ProductEntity {

        @SerializedName("id")
        lateinit var id: String
            private set

        @SerializedName("name")
        lateinit var title: String
            private set

        @SerializedName("photo")
        var photo: String? = null
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ProductEntity) return false
            if (id != other.id) return false
            if (title != other.title) return false
            if (photo != other.photo) return false

            return true
        }

        override fun hashCode(): Int {
            var result = id.hashCode()
            result = 31 * result + title.hashCode()
            result = 31 * result + (photo?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ProductEntity(id=$id, title=$title, photo=$photo)"
        }
    }

    /**
     * Both strings are lateinit, so a reward object in the JSON must carry reward_type and
     * promocode.
     */
    class RewardEntity {

        @SerializedName("reward_type")
        lateinit var rewardType: String
            private set

        @SerializedName("promocode")
        lateinit var promocode: String
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RewardEntity) return false

            if (rewardType != other.rewardType) return false
            if (promocode != other.promocode) return false

            return true
        }

        override fun hashCode(): Int {
            var result = rewardType.hashCode()
            result = 31 * result + promocode.hashCode()
            return result
        }

        override fun toString(): String {
            return "RewardEntity(rewardType=$rewardType, promocode=$promocode)"
        }
    }

    /**
     * Both fields keep their defaults when absent from the JSON.
     */
    class UsualOrderTimeEntity {

        @SerializedName("day_of_week")
        var dayOfWeek: Int = 0
            private set

        @SerializedName("evening")
        var isEvening: Boolean = false
            private set

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is UsualOrderTimeEntity) return false
            if (dayOfWeek != other.dayOfWeek) return false
            if (isEvening != other.isEvening) return false

            return true
        }

        /**
         * Boolean hashes as 1231 for true, so day 3 with evening true gives 31*3+1231=1324.
         */
        override fun hashCode(): Int {
            var result = dayOfWeek
            result = 31 * result + isEvening.hashCode()
            return result
        }

        override fun toString(): String {
            return "UsualOrderTimeEntity(dayOfWeek=$dayOfWeek, isEvening=$isEvening)"
        }
    }

}
