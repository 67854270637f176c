package chat

import app.chat.ChatInfo
import com.google.gson.annotations.SerializedName

/**
 * The user's rating of the support chat.
 */
data class ChatVoteRequest(
    @field:SerializedName("answer") val answer: Int,
    @field:SerializedName("chat_info") val info: ChatInfo
)
