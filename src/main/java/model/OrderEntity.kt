package model

import com.google.gson.annotations.SerializedName
import data.model.AddressDto
import data.model.ApiResponse
import data.model.KitchenCommentEntity

/**
 * An order (current, history, details, socket.io updates). Dates are ISO strings whose zone
 * dateFormat names ("GMT+5"); status is "new", "accepted", "cooking", "delivering", "done" or
 * "cancelled"; pickupType is the cart's delivery type.
 */
data class OrderEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("number") val number: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("date") val date: String?,
    @field:SerializedName("date_create") val dateCreate: String?,
    @field:SerializedName("date_modify") val dateModify: String?,
    @field:SerializedName("date_modify_status") val dateModifyStatus: String?,
    @field:SerializedName("delivery_date_to") val deliveryDateTo: String?,
    @field:SerializedName("date_format") val dateFormat: String?,
    @field:SerializedName("summ") val summ: Float?,
    @field:SerializedName("discount") val discount: Float?,
    @field:SerializedName("discount_percent") val discountPercent: Int?,
    @field:SerializedName("summ_discounts") val summDiscounts: Float?,
    @field:SerializedName("bonus") val bonus: Float?,
    @field:SerializedName("cashback") val cashback: Float?,
    @field:SerializedName("items_count") val itemsCount: Int?,
    @field:SerializedName("items") val items: MutableList<ItemEntity>?,
    @field:SerializedName("additionals") val additionals: MutableList<ApiResponse.CategoryResponse>?,
    @field:SerializedName("promo") val promo: PickupPointEntity?,
    @field:SerializedName("extra_promos") val extraPromos: List<PickupPointEntity>?,
    @field:SerializedName("transmitter_code") val transmitterCode: String?,
    @field:SerializedName("payment_id") val paymentId: String?,
    @field:SerializedName("pay_by_link") val payByLink: String?,
    @field:SerializedName("owner_number") val ownerNumber: String?,
    @field:SerializedName("loyalty_id") val loyaltyId: Int?,
    @field:SerializedName("barcode") val barcode: String?,
    @field:SerializedName("delivery_comment") val deliveryComment: String?,
    @field:SerializedName("geo") val geo: AddressDto?,
    @field:SerializedName("department") val department: Int?,
    @field:SerializedName("pickup_type") val pickupType: String?,
    @field:SerializedName("pickup_lat") val pickupLat: Double?,
    @field:SerializedName("pickup_lng") val pickupLng: Double?,
    @field:SerializedName("pickup_name") val pickupName: String?,
    @field:SerializedName("pickup_address") val pickupAddress: String?,
    @field:SerializedName("delivery") val delivery: DeliveryEntity?,
    @field:SerializedName("answer") val answer: OrderUpdateEntity?,
    @field:SerializedName("loyalty") val loyalty: LoyaltyEntity?
) {
    /** A step of the order's status history (GET orders/statuses). */
    data class Status(
        @field:SerializedName("code") val code: String,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("date") val date: String?
    )

    // Where and when the order is delivered, as the server sends it. Date and time stay raw
    // strings and are not parsed here. Any field may be null when its key is absent.
    data class DeliveryEntity(
        @field:SerializedName("date") val date: String?,
        @field:SerializedName("time") val time: String?,
        @field:SerializedName("address") val address: String?,
        @field:SerializedName("comment") val comment: String?
    )

    /** A promocode or promo event applied to the order. */
    data class PickupPointEntity(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("code") val code: String?,
        @field:SerializedName("discount") val discount: Float?
    )

    /**
     * Whom a tip for the order goes to in the tips service: the courier's tips page (layout_id),
     * name and phone. The property names are the ones OrderMapper reads.
     */
    data class LoyaltyEntity(
        @field:SerializedName("layout_id") val id: String?,
        @field:SerializedName("name") val amount: String?,
        @field:SerializedName("phone") val link: String?
    )

    // A line of the order: the product, its prices, photos, kitchen comments, chosen modifiers
    // (tags) and an optional link. Only id is non-nullable. Gson sets fields directly rather than
    // through the constructor, so a missing id arrives as 0 instead of failing. Every other field
    // may be null. The Boolean flags (isWeighted, isGift, isAvailable) need an explicit default
    // where they are read, for example isGift == true. Lists are mutable, so a change made through
    // one reference is seen by every holder of this entity.
    data class ItemEntity(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("product_id") val productId: Int?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("description") val description: String?,
        @field:SerializedName("price") val price: Float?,
        @field:SerializedName("is_weighted") val isWeighted: Boolean?,
        @field:SerializedName("total_price") val totalPrice: Float?,
        @field:SerializedName("discount_percent") val discountPercent: Int?,
        @field:SerializedName("photos") val photos: MutableList<PhotoEntity>?,
        @field:SerializedName("comments") val comments: List<KitchenCommentEntity>?,
        @field:SerializedName("is_gift") val isGift: Boolean?,
        @field:SerializedName("tags") val tags: MutableList<TagEntity>?,
        @field:SerializedName("is_available") val isAvailable: Boolean?,
        @field:SerializedName("old_price") val oldPrice: Float?,
        @field:SerializedName("link") val link: LinkEntity?
    ) {
        // A photo of the product, with two image links and a type string. Any of them may be
        // missing, so a reader must handle an item without usable images.
        data class PhotoEntity(
            @field:SerializedName("id") val id: Int?,
            @field:SerializedName("url") val url: String?,
            @field:SerializedName("thumbnail_url") val thumbnailUrl: String?,
            @field:SerializedName("type") val type: String?
        )

        // A link card attached to the item: its url and target, texts for title, subtitle,
        // description and button, an image, a type and a color. All arrive as raw strings. Nothing
        // here parses color or type, so an unexpected value reaches whoever reads it unchanged,
        // and each field may be null.
        data class LinkEntity(
            @field:SerializedName("url") val url: String?,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("subtitle") val subtitle: String?,
            @field:SerializedName("image") val image: String?,
            @field:SerializedName("description") val description: String?,
            @field:SerializedName("button_text") val buttonText: String?,
            @field:SerializedName("type") val type: String?,
            @field:SerializedName("target") val target: String?,
            @field:SerializedName("color") val color: String?
        )

        /** A modifier of the ordered product. */
        data class TagEntity(
            @field:SerializedName("id") val id: Int,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("count") val count: Int?,
            @field:SerializedName("price") val price: Float?,
            @field:SerializedName("group_name") val groupName: String?
        )
    }

    /** A detail the order can be rated with ("the courier was polite"); icon is "positive" or "negative". */
    data class PaymentEntity(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("icon") val icon: String?,
        @field:SerializedName("is_checked") val isChecked: Boolean?
    )

    /**
     * The rating of a delivered order: its score (id) and comment (title), the details it can be rated
     * with (payments) and whether the user allows a call back (is_available).
     */
    data class OrderUpdateEntity(
        @field:SerializedName("id") val id: Int?,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("payments") val payments: MutableList<PaymentEntity>?,
        @field:SerializedName("delivery_option") val deliveryOption: ApiResponse.DeliveryOptionResponse?,
        @field:SerializedName("is_available") val isAvailable: Boolean?
    )
}
