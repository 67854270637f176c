package response

import api.response.BaseResponse
import app.chat.ChatInfo
import com.google.gson.annotations.SerializedName

/**
 * The support chat the user has open: its room and socket (chatInfo) and its status.
 */
data class ChatStateResponse(
    @field:SerializedName("success") override val success: Boolean,
    @field:SerializedName("message") override val message: String?,
    @field:SerializedName("chat_info") val chatInfo: ChatInfo?,
    @field:SerializedName("chat_status") val chatStatus: String?
) : BaseResponse
