package api.request

/**
 * cityId and estimatePrice are nullable; coordinates are required.
 */
data class GetAddressBody(
    @field:Y6.c_2("latitude") val latitude: Double,
    @field:Y6.c_2("longitude") val longitude: Double,
    @field:Y6.c_2("city_id") val cityId: Int?,
    @field:Y6.c_2("estimate_price") val estimatePrice: Boolean?
)
