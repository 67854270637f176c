package api.request

import serialization.Json

/**
 * Payment details for order creation; online stays null for non-online payment.
 */
class PaymentInfo(
        @Json("type") val type: String,
        @Json("change_from") val changeFrom: Int?,
        @Json("online") val online: OnlineInfoBody?,
        @Json("is_qr_prepayment") val isQrPrepayment: Boolean) {
    /**
     * Online payment data; card holder and card id are nullable, so callers fill only what
     * applies.
     */
    data class OnlineInfoBody(
            @Json("type") val type: String,
            @Json("token") val token: String?,
            @Json("cart_holder") val cardHolder: String?,
            @Json("save_card") val saveCard: Boolean?,
            @Json("card_id") val cardId: Int?)
}
