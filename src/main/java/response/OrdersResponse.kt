package response

import com.google.gson.annotations.SerializedName
import model.OrderEntity

/**
 * One page of the order history and the count of all orders.
 */
data class OrdersResponse(
    @field:SerializedName("orders") val orders: MutableList<OrderEntity>?,
    @field:SerializedName("total") val total: Int
)
