/*
 * A stateless checkout error that prints as ErrorInvalidateAddress in logs.
 */
package app.checkout

data object InvalidateAddressError : CheckoutError {
    override fun toString(): String {
        return "ErrorInvalidateAddress"
    }
}
