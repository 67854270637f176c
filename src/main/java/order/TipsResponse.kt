package order

import com.google.gson.annotations.SerializedName

/**
 * Reply to a tip payment: its status and amount, and the page to pay it (3-D Secure) when needed.
 */
data class TipsResponse(
    @field:SerializedName("success") val success: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("status") val status: String?,
    @field:SerializedName("amount") val amount: Int?,
    @field:SerializedName("payment_url") val paymentUrl: String?
)
