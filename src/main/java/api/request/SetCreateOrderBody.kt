/*
 * Order creation body combining a comment wrapper, the PaymentInfo and the user's contact email.
 */
package api.request

import com.google.gson.annotations.SerializedName

data class SetCreateOrderBody(
        @SerializedName("delivery_address") val comment: OrderComment,
        @SerializedName("payment_info") val paymentInfo: PaymentInfo,
        @SerializedName("user_data") val userInfo: UserContact
) {
    /**
     * This wrapper is serialized under the delivery_address key and holds only a nullable comment.
     */
    class OrderComment(
            @SerializedName("comment") val comment: String?)

    class UserContact(
            @SerializedName("email") val email: String?
    )
}
