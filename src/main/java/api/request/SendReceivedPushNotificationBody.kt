/*
 * Acknowledges a received push message by sending both the user id and the message id as strings.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SendReceivedPushNotificationBody(
        @SerializedName("user_id") val userId: String,
        @SerializedName("message_id") val messageId: String
)
