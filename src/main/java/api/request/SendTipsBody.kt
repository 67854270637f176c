package api.request

import serialization.Json

/**
 * Tip payment body; the token fields, card holder and card id are nullable, so callers fill only
 * what applies.
 */
data class SendTipsBody(
        @Json("order_id") val orderId: Int,
        @Json("amount") val amount: Int,
        @Json("gpay_token") val token: String?,
        @Json("cloudpayment_token") val cloudpaymentToken: String?,
        @Json("cart_holder") val cardHolder: String?,
        @Json("save_card") val saveCard: Boolean?,
        @Json("card_id") val cardId: Int?)
