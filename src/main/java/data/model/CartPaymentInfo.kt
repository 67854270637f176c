package data.model

import com.google.gson.annotations.SerializedName

/**
 * The payment chosen for the cart, kept in AppCache between screens: type, gateway, saved card and
 * the banknote to give change from.
 */
data class CartPaymentInfo(
    @field:SerializedName("payment_type") val paymentType: String?,
    @field:SerializedName("gateway") val gateway: String?,
    @field:SerializedName("payment_card") val paymentCard: PriceResponse?,
    @field:SerializedName("change") val change: Int?
) {
    /**
     * The chosen saved card, identified by id alone; id is null when the key is absent.
     */
    data class PriceResponse(
        @field:SerializedName("id") val id: Int?
    )
}
