package api.request

import serialization.Json

/**
 * The delivery_address key carries only an order comment object.
 */
data class SetCreateOrderBody(
        @Json("delivery_address") val comment: OrderComment,
        @Json("payment_info") val paymentInfo: PaymentInfo,
        @Json("user_data") val userInfo: UserContact
) {
    class OrderComment(
            @Json("comment") val comment: String?)

    /**
     * The email is nullable, so the order can be sent without one.
     */
    class UserContact(
            @Json("email") val email: String?
    )
}
