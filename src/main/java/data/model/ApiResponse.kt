package data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The cart as the server keeps it. Each property keeps the name its readers use; the JSON key says
 * which field of the app's Cart the value ends in (PlaceMapper.mapPlace and Cart.Builder), so for
 * example deliveryFee carries "clean_amount", the sum of the items, and orderId "city_id", the cart's city
 * (the launch, the map and the restaurants read it as the city).
 */
data class ApiResponse(
    @field:SerializedName("city_id") val orderId: Int?,
    @field:SerializedName("total_amount") val totalAmount: Float,
    @field:SerializedName("clean_amount") val deliveryFee: Float,
    @field:SerializedName("delivery_fee") val cleanAmount: Float,
    @field:SerializedName("items") val items: List<OfferResponse>?,
    @field:SerializedName("delivery_type") val orderType: String?,
    @field:SerializedName("slot_id") val slotId: Int?,
    @field:SerializedName("delivery_address") val delivery: AddressDto?,
    @field:SerializedName("created_at") val createdAt: Date?,
    @field:SerializedName("ticket_number") val ticketNumber: Int?,
    @field:SerializedName("surcharge") val surcharge: Double?,
    @field:SerializedName("discount_amount") val discountAmount: Double?,
    @field:SerializedName("payment_types") val paymentTypes: List<DeliveryOptionResponse>?,
    @field:SerializedName("additional_products") val additionalProducts: List<CategoryResponse>?,
    @field:SerializedName("delivery_note") val deliveryNote: String?,
    @field:SerializedName("promo_events") val promoEvents: List<ProductResponse>?,
    @field:SerializedName("cancelled_promo_events") val events: List<OrderItem>?,
    @field:SerializedName("loyalty_info") val loyaltyInfo: CoordinatesResponse?,
    @field:SerializedName("bonus_points") val bonusPoints: Int?,
    @field:SerializedName("tip_amount") val promoAmount: Float,
    @field:SerializedName("is_prepaid") val takeaway: Boolean,
    @field:SerializedName("service_fee") val packagingFee: Float,
    @field:SerializedName("max_items") val maxItems: Int,
    @field:SerializedName("packaging_fee") val tipAmount: Float?,
    @field:SerializedName("delivery_date") val deliveryDate: Date?,
    @field:SerializedName("quantity_total") val extraCount: Int,
    @field:SerializedName("comment") val note: String?,
    @field:SerializedName("is_takeaway") val prepaid: Boolean,
    @field:SerializedName("ingredients_changes") val ingredientsChanges: List<AttributeResponse>?,
    @field:SerializedName("compensations") val compensations: List<CompensationResponse>?,
    @field:SerializedName("delivery_closest_self") val deliveryClosestSelf: List<ZoneResponse>?,
    @field:SerializedName("eco_options") val ecoOptions: ArrayList<String>?,
    @field:SerializedName("extra_fee") val markup: Double?,
    @field:SerializedName("flags") val flags: FlagsResponse?,
    @field:SerializedName("promo") val promo: LimitsResponse?,
    @field:SerializedName("bonus_limit") val quantityTotal: Int,
    @field:SerializedName("personal_promocodes") val personalPromocodes: List<String>?,
    @field:SerializedName("max_limit") val bonusLimit: Double?,
    @field:SerializedName("note") val comment: String?,
    @field:SerializedName("delivery_params") val promoCodes: List<DeliveryParamEntity>?
) {
    /**
     * A promo event of the cart (a promocode or an automatic action) and its state.
     */
    data class ProductResponse(
        @field:SerializedName("id") val id: Long,
        @field:SerializedName("title") val title: String?,
        @field:SerializedName("promocode") val amount: String?,
        @field:SerializedName("is_stackable") val startDate: Boolean,
        @field:SerializedName("description") val endDate: String?,
        @field:SerializedName("status") val status: String,
        @field:SerializedName("is_auto") val limit: Boolean,
        @field:SerializedName("reward") val reward: AddressResponse,
        @field:SerializedName("gifts") val gifts: ScheduleBlockResponse?,
        @field:SerializedName("error") val comment: String?
    )

    /** What a promo event gives. */
    data class AddressResponse(
        @field:SerializedName("visual_type") val city: String,
        @field:SerializedName("description") val currencyCode: String,
        @field:SerializedName("discount_dish") val time: List<TimeWindowResponse>?
    )

    /** The gifts to choose from, and how they are claimed. */
    data class ScheduleBlockResponse(
        @field:SerializedName("claim_type") val claimType: String?,
        @field:SerializedName("gifts") val gifts: List<TimeWindowResponse>?
    )

    /** One gift product: how many are chosen and at most may be. */
    data class TimeWindowResponse(
        @field:SerializedName("count") val count: Int,
        @field:SerializedName("max_count") val maxReward: Int?,
        @field:SerializedName("price") val points: Float?,
        @field:SerializedName("name") val name: String?,
        @field:SerializedName("product_id") val itemId: Int?
    )

    // Cart-level switches from the "flags" object. The names differ from the keys: scanAvailable
    // is read from "enabled_discount". Each is nullable, so a key the server leaves out arrives as
    // null rather than false, and a check written as == true treats it as off.
    data class FlagsResponse(
        @field:SerializedName("whatsapp") val isWhatsapp: Boolean?,
        @field:SerializedName("enabled_discount") val scanAvailable: Boolean?,
        @field:SerializedName("hot_dishes") val hasHotDishes: Boolean?
    )

    /** A notice to show over the cart. */
    data class LimitsResponse(
        @field:SerializedName("title") val title: String,
        @field:SerializedName("description") val description: String,
        @field:SerializedName("button_label") val buttonText: String,
        @field:SerializedName("value") val link: Int
    )

    /**
     * A group of additional products (sauces, cutlery) with its free count and the price of each one
     * above it; items take the group's size and price.
     */
    data class CategoryResponse(
        @field:SerializedName("id") val id: String?,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("items") val items: MutableList<ItemResponse>,
        @field:SerializedName("comp_id") val compId: Int?,
        @field:SerializedName("size") val size: Double?,
        @field:SerializedName("adjust") val adjust: String?,
        @field:SerializedName("free_count") val freeCount: Int?,
        @field:SerializedName("price") val price: Float?
    ) {
        // One additional product of the group. id, offerId and itemId are three separate keys
        // ("id", "offer_id", "item_id") and must not be swapped. size and price are var, the only
        // mutable fields here, so the group's values can be written into each item after parsing;
        // the other fields stay as the server sent them.
        data class ItemResponse(
            @field:SerializedName("id") val id: Int,
            @field:SerializedName("offer_id") val offerId: Int,
            @field:SerializedName("title") val title: String,
            @field:SerializedName("item_id") val itemId: Int,
            @field:SerializedName("count") val count: Int,
            @field:SerializedName("size") var size: Double?,
            @field:SerializedName("price") var price: Float?
        )
    }

    /** A promo event that was taken off the cart, and why. */
    data class OrderItem(
        @field:SerializedName("id") val eventId: Int,
        @field:SerializedName("title") val name: String?,
        @field:SerializedName("reason") val startDate: String?
    )

    // Loyalty info of the cart. Both names differ from their keys: eventId carries "name" and
    // category carries "count", an Int. Either may be missing from the JSON and then reads as
    // null. The whole object is nullable too, as loyaltyInfo on ApiResponse, so readers check both
    // levels.
    data class CoordinatesResponse(
        @field:SerializedName("name") val eventId: String?,
        @field:SerializedName("count") val category: Int?
    )

    /**
     * A payment type the cart accepts ("cash", "card", "online", "sbp"); an online type may list its
     * slots (saved cards, Google Pay).
     */
    data class DeliveryOptionResponse(
        @field:SerializedName("type") val type: String,
        @field:SerializedName("title") val title: String,
        @field:SerializedName("disabled") val hasChange: Boolean,
        @field:SerializedName("slots") val slots: List<SlotResponse>?
    ) {
        /**
         * One slot of an online payment type, such as a saved card or Google Pay. bindingId
         * carries the "merchant" key; title and gateway may be absent. type is non-null in Kotlin,
         * but Gson fills fields without checking that, so a missing "type" still comes through as
         * null at run time.
         */
        data class SlotResponse(
            @field:SerializedName("type") val type: String,
            @field:SerializedName("title") val title: String?,
            @field:SerializedName("merchant") val bindingId: String?,
            @field:SerializedName("gateway") val gateway: String?
        )
    }

    /** An ingredient that changed in a product of the cart. */
    data class AttributeResponse(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("delta") val delta: Double?,
        @field:SerializedName("title") val title: String?
    )

    /** A compensation (a discount owed to the user) that can be applied to the cart. */
    data class CompensationResponse(
        @field:SerializedName("id") val id: Int,
        @field:SerializedName("amount") val amount: Float,
        @field:SerializedName("code") val code: String?
    )

    /** The nearest restaurant for pickup and when the order would be ready there. */
    data class ZoneResponse(
        @field:SerializedName("department_id") val id: Int,
        @field:SerializedName("delivery_time") val name: Date
    )
}
