package order

import com.google.gson.annotations.SerializedName

/**
 * The receipt of the tip paid for an order; status "error" means there is none.
 */
data class TipsReceiptResponse(
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("id") val id: Int?,
    @field:SerializedName("amount") val amount: Int?,
    @field:SerializedName("url") val url: String?
)
