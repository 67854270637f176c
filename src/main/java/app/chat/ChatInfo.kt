package app.chat

import com.google.gson.annotations.SerializedName

/**
 * The support chat room the user talks in: its id, the visitor's token in it, and the URL of the
 * chat WebSocket. Sent back with every chat request.
 */
data class ChatInfo(
    @field:SerializedName("room_id") val roomId: String,
    @field:SerializedName("token") val token: String,
    @field:SerializedName("url") val url: String
)
