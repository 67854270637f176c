/*
 * Wraps an order id, which stays mutable after construction, under the order_id key.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class OrderIdBody(
    @field:SerializedName("order_id") var id: Int
)
