package data.model

import com.google.gson.annotations.SerializedName

/**
 * A comment for the kitchen that can be attached to a product ("no onion"); ids go back in
 * AddToCartBody.kitchenComments.
 */
data class KitchenCommentEntity(
    @field:SerializedName("id") val id: Int,
    @field:SerializedName("title") val title: String
)
