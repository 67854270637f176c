/*
 * Payment details for an order, embedded in SetCreateOrderBody as payment_info: a payment type
 * string, an optional change amount, an optional online block and a QR prepayment flag.
 */
package api.request

import com.google.gson.annotations.SerializedName

class PaymentInfo(
        @SerializedName("type") val type: String,
        @SerializedName("change_from") val changeFrom: Int?,
        @SerializedName("online") val online: OnlineInfoBody?,
        @SerializedName("is_qr_prepayment") val isQrPrepayment: Boolean) {
    /**
     * Online payment data. Only type is required; token, holder, save flag and card id may be
     * null.
     */
    data class OnlineInfoBody(
            @SerializedName("type") val type: String,
            @SerializedName("token") val token: String?,
            @SerializedName("cart_holder") val cardHolder: String?,
            @SerializedName("save_card") val saveCard: Boolean?,
            @SerializedName("card_id") val cardId: Int?)
}
