/*
 * A closed set of checkout failures. Three variants live here, and more in sibling files of this
 * package; each variant here prints a fixed label.
 */
package app.checkout

sealed interface CheckoutError {

    data class WithMessageError(val message: String) : CheckoutError {
        override fun toString(): String {
            // The label swaps the word order, so logs show ErrorWithMessage rather than the class
            // name.
            return "ErrorWithMessage(message=$message)"
        }
    }

    data object OnChangeTimeError : CheckoutError {
        override fun toString(): String {
            return "ErrorOnChangeTime"
        }
    }

    data object OnGettingFirstDataError : CheckoutError {
        override fun toString(): String {
            return "ErrorOnGettingFirstData"
        }
    }
}
