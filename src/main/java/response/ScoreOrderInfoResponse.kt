package response

import com.google.gson.annotations.SerializedName
import data.model.OrdersInfoEntity

/**
 * The last finished order that waits for a rating, or null.
 */
data class ScoreOrderInfoResponse(
    @field:SerializedName("data") val data: OrdersInfoEntity?
)
