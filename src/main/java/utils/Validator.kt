package utils

import java.util.regex.Pattern

/** Checks of what the user types into forms. */
object Validator {
    /**
     * Trimmed before matching, so surrounding spaces pass; at least one dot part must follow the
     * domain.
     */
    private val EMAIL = Pattern.compile("[a-zA-Z0-9+._%\\-]{1,256}@[a-zA-Z0-9][a-zA-Z0-9\\-]{0,64}(\\.[a-zA-Z0-9][a-zA-Z0-9\\-]{0,25})+")

    /** An address of the form name@domain.tld; null or blank is not valid. */
    fun isEmailValid(email: String?): Boolean = email != null && EMAIL.matcher(email.trim()).matches()
}
