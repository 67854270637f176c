package api.request

/**
 * Carries a city id and a free-text address; both fields are private.
 */
class AddressBody(
    @field:Y6.c_2("city_id") private val cityId: Int,
    @field:Y6.c_2("address") private val address: String)
