package data.model

import com.google.gson.annotations.SerializedName

/**
 * A delivery price level: for an order sum from sumFrom (to sumTo) delivery costs price.
 */
data class DeliveryParamEntity(
    @field:SerializedName("sum_from") val promo: Float,
    @field:SerializedName("sum_to") val type: Float?,
    @field:SerializedName("price") val value: Float
)
