/*
 * Gson model pairing a price, minutes and minimum amount with delivery parameters, all nullable.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class PriceTimeEntity(
    @SerializedName("price") val price: Float?,
    @SerializedName("minutes") val minutes: Int?,
    @SerializedName("min_sum") val minimumAmount: Float?,
    @SerializedName("delivery_params") val deliveryParams: List<DeliveryParamEntity>?
)
