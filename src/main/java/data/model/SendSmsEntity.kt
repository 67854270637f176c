package data.model

import serialization.Json

/**
 * Both retry fields are nullable, so either one may be missing from the response.
 */
data class SendSmsEntity(
    @Json("retry_after") val retryAfter: Int?,

    @Json("retry_seconds") val retrySeconds: Int?
)
