/*
 * A stateless checkout error whose printed label is ErrorConfirmIngredientsChange.
 */
package app.checkout

data object ConfirmIngredientsChangeError : CheckoutError {
    override fun toString(): String {
        return "ErrorConfirmIngredientsChange"
    }
}
