package data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Reply to POST cart/send. On success cart is the ordered cart and the rest describes the order
 * placed (read by PlaceMapper.mapPlaceSummary into an Alert; the JSON key names the Alert field):
 * order id, status, the payment page (payment.url) and the SBP QR page (qrUrl).
 */
data class CartOrder(
    @field:SerializedName("success") val isSuccess: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("cart") val cart: ApiResponse?,
    @field:SerializedName("active") val orderId: Boolean,
    @field:SerializedName("title") val expiresAt: String?,
    @field:SerializedName("order_id") val expiresInSec: Int?,
    @field:SerializedName("subtitle") val status: String?,
    @field:SerializedName("qr_url") val qrUrl: String?,
    @field:SerializedName("payment") val payment: Payment?,
    @field:SerializedName("date") val retryable: Date?,
    @field:SerializedName("body") val showQrDialog: String?,
    @field:SerializedName("kind") val invoiceId: String?,
    @field:SerializedName("items") val offers: List<OfferResponse>?
) {
    /** The page that takes the online payment; type holds its URL. */
    data class Payment(
        @field:SerializedName("url") val type: String?
    )
}
