/*
 * Asks for an address at a latitude and longitude, optionally tied to a city id and an
 * estimate_price flag.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class GetAddressBody(
    @field:SerializedName("latitude") val latitude: Double,
    @field:SerializedName("longitude") val longitude: Double,
    @field:SerializedName("city_id") val cityId: Int?,
    @field:SerializedName("estimate_price") val estimatePrice: Boolean?
)
