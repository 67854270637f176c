/*
 * A stateless checkout error that prints as ErrorInvalidatePaymentType in logs.
 */
package app.checkout

data object InvalidatePaymentTypeError : CheckoutError {
    override fun toString(): String {
        return "ErrorInvalidatePaymentType"
    }
}
