/*
 * A stateless checkout error whose printed label is ErrorEmptyDeliveryType.
 */
package app.checkout

data object EmptyDeliveryTypeError : CheckoutError {
    override fun toString(): String {
        return "ErrorEmptyDeliveryType"
    }
}
