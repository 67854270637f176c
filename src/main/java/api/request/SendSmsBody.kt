package api.request

import annotations.Marker
import serialization.Json

/**
 * The bonus_register flag defaults to false when the caller omits it.
 */
@Marker
data class SendSmsBody(
        @Json("phone") val phone: String,
        @Json("verify_type") val verifyType: String,
        @Json("bonus_register") val bonus: Boolean = false
)
