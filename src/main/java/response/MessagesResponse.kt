package response

import com.google.gson.annotations.SerializedName
import slot.SlotEntity

/**
 * One page of the user's messages, newest first; latestFl tells that no older page follows.
 */
data class MessagesResponse(
    @field:SerializedName("messages") val messages: List<SlotEntity>?,
    @field:SerializedName("total") val total: Int,
    @field:SerializedName("is_last_page") val latestFl: Boolean?
)
