package chat

import app.chat.ChatInfo
import com.google.gson.annotations.SerializedName

/**
 * A text message to the support chat.
 */
data class ChatMessageRequest(
    @field:SerializedName("message") val message: String,
    @field:SerializedName("chat_info") val info: ChatInfo
)
