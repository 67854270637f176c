/*
 * Gson model of a promo page: numeric id, title, and an optional image URL.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class PromoPageEntity(
    @SerializedName("id") var id: Int,
    @SerializedName("image_url") var image: String?,
    @SerializedName("title") var title: String
)
