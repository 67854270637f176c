/*
 * A stateless checkout error that prints as ErrorCreationError in logs.
 */
package app.checkout

data object CreationError : CheckoutError {
    override fun toString(): String {
        return "ErrorCreationError"
    }
}
