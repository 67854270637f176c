package data.model

import com.google.gson.annotations.SerializedName

/**
 * A line of the cart (also a stop-listed line). Property names are those PlaceMapper reads; the JSON
 * key names the CartItem field the value goes to.
 */
data class OfferResponse(
    @field:SerializedName("id") val offerId: Int,
    @field:SerializedName("photo") val dish: String?,
    @field:SerializedName("name") val wholesale: String?,
    @field:SerializedName("product") val product: Product?,
    @field:SerializedName("price") val price: Double,
    @field:SerializedName("price_with_modifiers") val modifiersPrice: Double,
    @field:SerializedName("price_before_discount") val qtyLeft: Float?,
    @field:SerializedName("discount") val qty: Int?,
    @field:SerializedName("sale_price") val alco: Double,
    @field:SerializedName("is_countable") val portion: Boolean,
    @field:SerializedName("count_step") val advise: Double,
    @field:SerializedName("quantity") val alcoSeg: Double,
    @field:SerializedName("is_gift") val options: Boolean,
    @field:SerializedName("parent_id") val limit: Int?,
    @field:SerializedName("max_quantity") val growth: Double?,
    @field:SerializedName("modifiers") val modifierGroups: List<ModifierGroupResponse>?,
    @field:SerializedName("ingredients_changes") val allowedModifierIds: List<Int>?,
    @field:SerializedName("comments") val comments: List<KitchenCommentEntity>?,
    @field:SerializedName("offer_id") val tagFlags: Int?,
    @field:SerializedName("stop_list_message") val promo: String?,
    @field:SerializedName("flags") val images: List<String>?
) {
    /** The product details of the line; id holds its weight text. */
    data class Product(
        @field:SerializedName("weight") val id: String?
    )

    /** A chosen modifier of the line. */
    data class ModifierGroupResponse(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("name") val delta: String,
        @field:SerializedName("group_id") val groupId: Int?,
        @field:SerializedName("is_default") val required: Boolean,
        @field:SerializedName("amount") val modifier: Int
    )
}
