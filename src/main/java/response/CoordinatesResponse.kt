package response

import com.google.gson.annotations.SerializedName

/**
 * Coordinates of an address; both are null when the address is not found.
 */
data class CoordinatesResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("latitude") val latitude: Double?,
    @field:SerializedName("longitude") val longitude: Double?
)
