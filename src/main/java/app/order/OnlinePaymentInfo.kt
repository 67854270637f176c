/*
 * Holds the pay method and optional card details for an online payment, built field by field or
 * from a token.
 */
package app.order

import app.shop.BindingToken
import app.shop.PaymentType

data class OnlinePaymentInfo(
        val type: PaymentType.PayMethod,
        val token: String?,
        val cardHolder: String?,
        val saveCard: Boolean?,
        val cardId: Int?
) {
    /**
     * Copies token, holder, enabled flag and id from the binding; a null binding leaves all four
     * fields null.
     */
    constructor(type: PaymentType.PayMethod, bindingToken: BindingToken?)
            : this(type, bindingToken?.token, bindingToken?.holder, bindingToken?.enabled, bindingToken?.id)

    /**
     * Takes a bare token only; holder, save flag and card id stay null.
     */
    constructor(type: PaymentType.PayMethod, token: String?)
            : this(type, token, null, null, null)
}
