package app.cart.format

/**
 * The country the app is set up for. The address forms differ by country: in the UAE (AE) the
 * private-house switch and the building fields are not used, and a street may be empty.
 */
enum class CountryLocale(val code: String) {
    RU("RU"),
    AE("AE");

    companion object {
        /** The locale for an ISO country code; any code other than AE counts as RU. */
        fun fromCode(code: String?): CountryLocale = values().firstOrNull { it.code.equals(code, ignoreCase = true) } ?: RU
    }
}
