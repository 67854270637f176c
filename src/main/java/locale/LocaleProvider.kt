package locale

import app.cart.format.CountryLocale
import java.util.Locale
import validation.Validator

/**
 * The country the device is set to, as the app's forms see it, and the e-mail check the checkout
 * applies.
 */
object LocaleProvider {
    /**
     * The locale is read on each call, so a locale change applies without a restart.
     */
    fun current(): CountryLocale = CountryLocale.fromCode(Locale.getDefault().country)

    fun isValidEmail(email: String?): Boolean = Validator.isValidEmail(email)
}
