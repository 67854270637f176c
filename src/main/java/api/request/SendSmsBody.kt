/*
 * SMS request for a phone number and a verification type; bonus_register is sent as false unless a
 * caller sets it.
 */
package api.request

import annotations.Marker
import com.google.gson.annotations.SerializedName

@Marker
data class SendSmsBody(
        @SerializedName("phone") val phone: String,
        @SerializedName("verify_type") val verifyType: String,
        @SerializedName("bonus_register") val bonus: Boolean = false
)
