/*
 * Tip payment for an order. The order id and integer amount are required. The Google Pay token,
 * the cloudpayment token, the card holder, the save-card flag and the saved card id may each be
 * null.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SendTipsBody(
        @SerializedName("order_id") val orderId: Int,
        @SerializedName("amount") val amount: Int,
        @SerializedName("gpay_token") val token: String?,
        @SerializedName("cloudpayment_token") val cloudpaymentToken: String?,
        @SerializedName("cart_holder") val cardHolder: String?,
        @SerializedName("save_card") val saveCard: Boolean?,
        @SerializedName("card_id") val cardId: Int?)
