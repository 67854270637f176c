package data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The finished order waiting for a rating; the JSON key names the OrderInfo field each value goes to
 * (title is the order number, status the photo, messages the product photos).
 */
data class OrdersInfoEntity(
    @field:SerializedName("id") val orderId: Int,
    @field:SerializedName("order_code") val title: String,
    @field:SerializedName("order_date") val date: Date,
    @field:SerializedName("photo") val status: String,
    @field:SerializedName("products_photo") val messages: List<String>,
    @field:SerializedName("count_products") val count: Int
)
