/*
 * A stateless checkout error whose printed label is ErrorNeedLogin.
 */
package app.checkout

data object NeedLoginError : CheckoutError {
    override fun toString(): String {
        return "ErrorNeedLogin"
    }
}
