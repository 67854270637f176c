/*
 * Saves an address string for a city id, with latitude and longitude that may each be null.
 */
package api.request

import com.google.gson.annotations.SerializedName

class SaveAddressBody(
    @field:SerializedName("city_id") private val cityId: Int,
    @field:SerializedName("address") private val address: String,
    @field:SerializedName("latitude") private val latitude: Double?,
    @field:SerializedName("longitude") private val longitude: Double?)
