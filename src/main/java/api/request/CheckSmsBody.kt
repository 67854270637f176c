/*
 * Sends a phone number with an optional code, push token, subscription flag and push service name.
 * Optional connection info is nested under ext, and because socketInfo is a var it can be filled
 * in after construction.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class CheckSmsBody(
    @field:SerializedName("phone") val phone: String,
    @field:SerializedName("code") val code: String?,
    @field:SerializedName("ext") var socketInfo: Ext?,
    @field:SerializedName("push_token") val token: String?,
    @field:SerializedName("push_subscribed") val pushSubscribed: Boolean,
    @field:SerializedName("push_service") val pushService: String
) {
    /**
     * All fields of the ext object are mutable, and userId is written under the externalUserId
     * key.
     */
    data class Ext(
        @field:SerializedName("phone") var phone: String,
        @field:SerializedName("hash") var hash: String,
        @field:SerializedName("transport") var transport: String,
        @field:SerializedName("externalUserId") var userId: Long
    )
}
