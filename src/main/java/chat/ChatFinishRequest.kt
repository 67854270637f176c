package chat

import app.chat.ChatInfo
import com.google.gson.annotations.SerializedName

/**
 * Closes the support chat.
 */
data class ChatFinishRequest(
    @field:SerializedName("finished") val finished: Boolean,
    @field:SerializedName("chat_info") val info: ChatInfo
)
