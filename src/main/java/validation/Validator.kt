package validation

import android.util.Patterns

/**
 * No trim here: surrounding spaces make the address invalid, unlike utils.Validator.
 */
object Validator {
    /** Whether the text is an email address; null is not. */
    fun isValidEmail(email: String?): Boolean = email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches()
}
