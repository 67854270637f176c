package data.model

import serialization.Json

/**
 * Every field is nullable, so callers must handle a missing price, time or minimum sum.
 */
data class PriceTimeEntity(
    @Json("price") val price: Float?,
    @Json("minutes") val minutes: Int?,
    @Json("min_sum") val minimumAmount: Float?,
    @Json("delivery_params") val deliveryParams: List<DeliveryParamEntity>?
)
