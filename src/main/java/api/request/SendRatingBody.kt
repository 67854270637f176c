/*
 * Rating submission for one order, with per-product scores under scores and an order-level score
 * under order_score. Each Item names a product and may also give its order line, parent, score,
 * complaint ids and comment. ScoreOrder adds an overall comment, a feedback flag and a required
 * list of detail entries.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SendRatingBody(
        @SerializedName("order_id") val orderId: Int,
        @SerializedName("scores") val items: List<Item>,
        @SerializedName("order_score") val score: ScoreOrder) {
    data class Item(
            @SerializedName("product_id") val productId: Int,
            @SerializedName("rp_id") val orderProductId: Int?,
            @SerializedName("parent_id") val parentId: Int?,
            @SerializedName("score") val score: Int?,
            @SerializedName("complaint") val complaints: List<Int>?,
            @SerializedName("comment") val comment: String?)

    data class ScoreOrder(
            @SerializedName("score") val score: Int?,
            @SerializedName("comment") val comment: String?,
            @SerializedName("detail") val details: List<ScoreDetails>,
            @SerializedName("feedback") val feedback: Boolean?) {
        /**
         * Each detail entry carries a boolean score rather than a number, alongside its id, title
         * and optional type.
         */
        data class ScoreDetails(
                @SerializedName("id") val id: Int,
                @SerializedName("title") val title: String,
                @SerializedName("type") val type: String?,
                @SerializedName("score") val score: Boolean
        )
    }
}
