/*
 * A checkout error carrying an isEmailEmpty flag, which is shown in its label.
 */
package app.checkout

data class InvalidateEmailError(val isEmailEmpty: Boolean) : CheckoutError {
    override fun toString(): String {
        return "ErrorInvalidateEmail(isEmailEmpty=$isEmailEmpty)"
    }
}
