package data.model

import com.google.gson.annotations.SerializedName

/**
 * A delivery address: a saved one (id set), one found by geo/address or geo/suggest, or the one of a
 * cart or order. title is the one-line address, subtitle the city; deliveryInfo is the delivery
 * price and time there when asked for (estimate_price).
 */
data class AddressDto(
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("city_id") val cityId: Int?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("subtitle") val subtitle: String?,
    @field:SerializedName("street") val street: String?,
    @field:SerializedName("house") val house: String?,
    @field:SerializedName("flat") val flat: String?,
    @field:SerializedName("entrance") val entrance: String?,
    @field:SerializedName("floor") val floor: String?,
    @field:SerializedName("intercom") val intercom: String?,
    @field:SerializedName("comment") val comment: String?,
    @field:SerializedName("latitude") val latitude: Double?,
    @field:SerializedName("longitude") val longitude: Double?,
    @field:SerializedName("delivery_info") val deliveryInfo: DeliveryInfo?,
    /** Set by geo/address: false when the point is outside delivery, with the reason in message. */
    @field:SerializedName("success") val success: Boolean? = null,
    @field:SerializedName("message") val message: String? = null,
    @field:SerializedName("private_house") val privateHouse: Boolean? = null
) {
    /** Delivery price, minutes and minimum sum at the address, with the price levels by sum. */
    data class DeliveryInfo(
        @field:SerializedName("price") val price: Float?,
        @field:SerializedName("minutes") val minutes: Int?,
        @field:SerializedName("min_sum") val minimumAmount: Float?,
        @field:SerializedName("delivery_params") val deliveryParams: List<DeliveryParamEntity>?
    )

    /** The details of the cart's delivery address filled at checkout (POST cart/deliveryInfo). */
    data class DeliveryUpdateParams(
        @field:SerializedName("flat") val flat: String?,
        @field:SerializedName("entrance") val entrance: String?,
        @field:SerializedName("floor") val floor: String?,
        @field:SerializedName("intercom") val intercom: String?,
        @field:SerializedName("comment") val comment: String?
    )
}
