package data.model

import com.google.gson.annotations.SerializedName

/**
 * A product tag ("spicy", "new"); the JSON key names the TagItem field each value goes to.
 */
data class CategoryTagEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("is_general") val description: Boolean,
    @field:SerializedName("icon") val groupId: String?
)
