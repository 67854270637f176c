package response

import com.google.gson.annotations.SerializedName
import data.model.CourierRoute

/**
 * The courier's track and the order's stops.
 */
data class CourierRouteResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("route") val route: CourierRoute?
)
