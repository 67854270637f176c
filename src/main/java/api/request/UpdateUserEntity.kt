/*
 * Profile update body in which every field is nullable. Sex is sent as an integer and birthdate as
 * a string. All fields except email are var, so a caller can change them after construction.
 */
package api.request

import annotations.Marker
import com.google.gson.annotations.SerializedName

@Marker
data class UpdateUserEntity(
        @SerializedName("email") val email: String?,
        @SerializedName("sex") var sex: Int?,
        @SerializedName("name") var name: String?,
        @SerializedName("birthdate") var birthdate: String?,
        @SerializedName("phone") var phone: String?,
        @SerializedName("subscribe_sms") var subscribeSms: Boolean?,
        @SerializedName("subscribe_email") var subscribeEmail: Boolean?
)
