package slot

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * A chat message (user/getMessages, and the chat WebSocket's "message" body, a JSON array of these).
 */
data class SlotEntity(
    @field:SerializedName("id") val id: String,
    @field:SerializedName("date") val date: Date,
    @field:SerializedName("text") val text: String,
    @field:SerializedName("is_outgoing") val isOutgoing: Boolean,
    @field:SerializedName("attachments") val items: List<SlotItemEntity>?,
    @field:SerializedName("is_read") val isRead: Boolean?
) {
    /** An attached file; the JSON key names the Message.Attachment field each value goes to. */
    data class SlotItemEntity(
        @field:SerializedName("title") val name: String,
        @field:SerializedName("description") val id: String?,
        @field:SerializedName("url") val url: String,
        @field:SerializedName("is_image") val type: Boolean
    )
}
