package response

import api.response.BaseResponse
import com.google.gson.annotations.SerializedName

/**
 * Bare result of a command (chat, address edit, bonus card, profile removal, search history).
 */
data class ChatResult(
    @field:SerializedName("success") override val success: Boolean,
    @field:SerializedName("message") override val message: String?
) : BaseResponse
