/*
 * Carries a city id and an address string, both private, which Gson serializes by reflecting on
 * the fields.
 */
package api.request

import com.google.gson.annotations.SerializedName

class AddressBody(
    @field:SerializedName("city_id") private val cityId: Int,
    @field:SerializedName("address") private val address: String)
