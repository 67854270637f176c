package response

import com.google.gson.annotations.SerializedName
import data.model.DeliveryParamEntity

/**
 * Delivery price, time in minutes and minimum order sum at a point, with the price levels by sum.
 */
data class PriceTimeResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("price") val price: Float?,
    @field:SerializedName("minutes") val minutes: Int?,
    @field:SerializedName("min_sum") val minimumAmount: Float?,
    @field:SerializedName("delivery_params") val deliveryParams: List<DeliveryParamEntity>?
)
