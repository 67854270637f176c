package api.request

import annotations.Marker
import serialization.Json

/**
 * User profile update; every field is nullable, and sex is an integer code.
 */
@Marker
data class UpdateUserEntity(
        @Json("email") val email: String?,
        @Json("sex") var sex: Int?,
        @Json("name") var name: String?,
        @Json("birthdate") var birthdate: String?,
        @Json("phone") var phone: String?,
        @Json("subscribe_sms") var subscribeSms: Boolean?,
        @Json("subscribe_email") var subscribeEmail: Boolean?
)
