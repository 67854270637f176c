package api.request

import serialization.Json

/**
 * Acknowledges receipt of a push message; both ids are sent as strings.
 */
data class SendReceivedPushNotificationBody(
        @Json("user_id") val userId: String,
        @Json("message_id") val messageId: String
)
