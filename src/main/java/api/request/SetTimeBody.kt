/*
 * Request body with a desired time and a check_stop value, both passed as nullable strings.
 */
package api.request

import annotations.Marker
import com.google.gson.annotations.SerializedName

@Marker
data class SetTimeBody(
        @SerializedName("desired_time") val date: String?,
        @SerializedName("check_stop") val checkStop: String?
)
