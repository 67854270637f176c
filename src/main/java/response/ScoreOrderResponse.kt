package response

import com.google.gson.annotations.SerializedName
import model.OrderEntity

/**
 * Reply to a rating: the rated order.
 */
data class ScoreOrderResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("data") val data: OrderEntity?
)
