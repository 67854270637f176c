package api.request

import annotations.Marker
import serialization.Json

/**
 * Both values are nullable strings and are sent as null when absent.
 */
@Marker
data class SetTimeBody(
        @Json("desired_time") val date: String?,
        @Json("check_stop") val checkStop: String?
)
