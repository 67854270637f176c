package api.request

import serialization.Json

/**
 * Rating payload for one order: per-product scores plus the overall order score.
 */
data class SendRatingBody(
        @Json("order_id") val orderId: Int,
        @Json("scores") val items: List<Item>,
        @Json("order_score") val score: ScoreOrder) {
    /**
     * Nullable fields are sent as null when the user left that part unrated.
     */
    data class Item(
            @Json("product_id") val productId: Int,
            @Json("rp_id") val orderProductId: Int?,
            @Json("parent_id") val parentId: Int?,
            @Json("score") val score: Int?,
            @Json("complaint") val complaints: List<Int>?,
            @Json("comment") val comment: String?)

    /**
     * The order-level score; details is non-null, so send an empty list when nothing was ticked.
     */
    data class ScoreOrder(
            @Json("score") val score: Int?,
            @Json("comment") val comment: String?,
            @Json("detail") val details: List<ScoreDetails>,
            @Json("feedback") val feedback: Boolean?) {
        /**
         * Each detail's score is a yes/no flag, not a numeric score.
         */
        data class ScoreDetails(
                @Json("id") val id: Int,
                @Json("title") val title: String,
                @Json("type") val type: String?,
                @Json("score") val score: Boolean
        )
    }
}
