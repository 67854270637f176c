package data.model

import com.google.gson.annotations.SerializedName

/**
 * The courier's recent positions and the order's stops; routingType is "car", "bicycle",
 * "pedestrian" or "cafe".
 */
data class CourierRoute(
    @field:SerializedName("server_time") val serverTime: Long,
    @field:SerializedName("courier_locations") val courierLocations: List<Location>,
    @field:SerializedName("order_locations") val orderLocations: List<Location>,
    @field:SerializedName("routing_url") val routingUrl: String?,
    @field:SerializedName("routing_type") val routingType: String?
) {
    /**
     * One point, either a courier position or an order stop. longitude is declared before
     * latitude, so positional constructor calls must keep that order. accuracy and time may be
     * absent.
     */
    data class Location(
        @field:SerializedName("longitude") val longitude: Double,
        @field:SerializedName("latitude") val latitude: Double,
        @field:SerializedName("accuracy") val accuracy: Float?,
        @field:SerializedName("time") val time: Long?,
        @field:SerializedName("is_complete") val isComplete: Boolean
    )
}
