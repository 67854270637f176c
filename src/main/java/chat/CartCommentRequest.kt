package chat

import com.google.gson.annotations.SerializedName

/**
 * A comment to the cart's order.
 */
data class CartCommentRequest(
    @field:SerializedName("comment") val comment: String?
)
