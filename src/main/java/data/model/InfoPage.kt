package data.model

import com.google.gson.annotations.SerializedName

/**
 * A text page (privacy policy, public offer, agreement, bonus rules); content is HTML.
 */
data class InfoPage(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("type") val type: String?,
    @field:SerializedName("title") val title: String?,
    @field:SerializedName("content") val content: String?
)
