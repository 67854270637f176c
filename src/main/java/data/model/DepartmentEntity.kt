package data.model

import com.google.gson.annotations.SerializedName

/**
 * A restaurant of a city (GET cities/departments), stored in Room by DepartmentMapper; distance is
 * set after construction and holds the city id (the restaurants table's cityId column).
 */
data class DepartmentEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("lat") val lat: Double,
    @field:SerializedName("lng") val lng: Double,
    @field:SerializedName("address") val address: String,
    @field:SerializedName("name") val name: String,
    @field:SerializedName("pickup_available") val pickupAvailable: Boolean,
    @field:SerializedName("delivery_available") val deliveryAvailable: Boolean,
    @field:SerializedName("self_pickup") val selfPickup: Boolean,
    @field:SerializedName("open_hour") val openHour: Int,
    @field:SerializedName("close_hour") val closeHour: Int,
    @field:SerializedName("services") val services: List<String>?,
    @field:SerializedName("work_times") val workTimes: List<WorkTimeEntity>?,
    @field:SerializedName("cash_allowed") val cashAllowed: Boolean?,
    @field:SerializedName("express") val express: Boolean?
) {
    /**
     * Declared in the body, so the data class's equals, hashCode, copy and toString ignore it: two
     * restaurants differing only in city compare equal. It stays 0 until "city_id" is parsed or it
     * is set.
     */
    @field:SerializedName("city_id")
    var distance: Int = 0
}
