/*
 * A stateless checkout error that prints as ErrorOnUpdatingDeliveryInfo in logs.
 */
package app.checkout

data object OnUpdatingDeliveryInfoError : CheckoutError {
    override fun toString(): String {
        return "ErrorOnUpdatingDeliveryInfo"
    }
}
