package request

import com.google.gson.annotations.SerializedName

/**
 * The device's push token, whether the user wants pushes, and the push service ("fcm").
 */
data class PushTokenBody(
    @field:SerializedName("push_token") val pushToken: String,
    @field:SerializedName("push_subscribed") val needSubscribe: Boolean,
    @field:SerializedName("push_service") val pushClientBrand: String
)
