package data.model

import com.google.gson.annotations.SerializedName

/**
 * A catalog category. Property names are those the catalog mappers read; the JSON key names the
 * Category field each value goes to (so description carries the photo and imageUrl the description).
 */
data class CategoryEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("parent_id") val sortOrder: Int?,
    @field:SerializedName("title") val name: String,
    @field:SerializedName("photo") val description: String?,
    @field:SerializedName("description") val imageUrl: String?,
    @field:SerializedName("is_sort_order_as_rating") val visible: Boolean,
    @field:SerializedName("tags") val tags: List<CategoryTagEntity>?
)
