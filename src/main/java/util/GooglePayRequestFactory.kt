package util

import org.json.JSONArray
import org.json.JSONObject

/** Google Pay requests for a card payment through the payment gateway, and the token the gateway takes. */
object GooglePayRequestFactory {

    /**
     * Without both gateway and merchant there is no tokenization spec: the ready-to-pay check goes
     * without one, while a payment request needs it to get a gateway token.
     */
    private fun cardMethod(gateway: String?, merchant: String?): JSONObject {
        // Both plain card numbers and device tokens with 3-D Secure cryptograms are accepted, for
        // Mastercard and Visa only.
        val parameters = JSONObject()
            .put("allowedAuthMethods", JSONArray(listOf("PAN_ONLY", "CRYPTOGRAM_3DS")))
            .put("allowedCardNetworks", JSONArray(listOf("MASTERCARD", "VISA")))
        val method = JSONObject().put("type", "CARD").put("parameters", parameters)
        // Passing only one of the two leaves the spec out, just as passing neither does.
        if (gateway != null && merchant != null) {
            method.put(
                "tokenizationSpecification", JSONObject()
                    .put("type", "PAYMENT_GATEWAY")
                    .put("parameters", JSONObject().put("gateway", gateway).put("gatewayMerchantId", merchant))
            )
        }
        return method
    }

    /**
     * Every request here declares Google Pay API version 2.0, the format these field names follow.
     */
    private fun baseRequest() = JSONObject().put("apiVersion", 2).put("apiVersionMinor", 0)

    /** Whether the device can pay by card with Google Pay. */
    fun readyToPayRequest(): JSONObject? =
        baseRequest().put("allowedPaymentMethods", JSONArray().put(cardMethod(null, null)))

    /** A payment of [amount] roubles to [merchant] through [gateway]. */
    fun createRequest(amount: String, gateway: String, merchant: String): JSONObject? =
        baseRequest()
            .put("allowedPaymentMethods", JSONArray().put(cardMethod(gateway, merchant)))
            .put(
                "transactionInfo", JSONObject()
                    .put("totalPrice", amount)
                    .put("totalPriceStatus", "FINAL")
                    .put("currencyCode", "RUB")
            )

    /** The gateway token out of Google Pay's PaymentData JSON. */
    fun buildPaymentToken(paymentDataJson: String): String =
        JSONObject(paymentDataJson)
            .getJSONObject("paymentMethodData")
            .getJSONObject("tokenizationData")
            .getString("token")
}
