/*
 * A stateless checkout error whose printed label is ErrorInvalidateAddressInfo.
 */
package app.checkout

data object InvalidateAddressInfoError : CheckoutError {
    override fun toString(): String {
        return "ErrorInvalidateAddressInfo"
    }
}
