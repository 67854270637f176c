package api.request

/**
 * Coordinates are nullable, so an address may be saved without them.
 */
class SaveAddressBody(
    @field:Y6.c_2("city_id") private val cityId: Int,
    @field:Y6.c_2("address") private val address: String,
    @field:Y6.c_2("latitude") private val latitude: Double?,
    @field:Y6.c_2("longitude") private val longitude: Double?)
