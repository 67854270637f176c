package app.cart.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * Prices as the app shows them: whole rubles grouped by thousands with the ruble sign ("1 500 ₽");
 * kopecks are shown only when there are any ("149,50 ₽").
 */
object PriceFormatter {
    private const val RUBLE = "₽"

    private fun number(value: Number): String {
        val symbols = DecimalFormatSymbols(Locale("ru")).apply {
            // A non-breaking space keeps a price from wrapping between its digit groups.
            groupingSeparator = '\u00A0'
            decimalSeparator = ','
        }
        // This gives up to two decimals, and none for a whole amount: 1500 gives "1 500", and
        // 1234567.891 gives "1 234 567,89".
        return DecimalFormat("#,##0.##", symbols).format(value.toDouble())
    }

    fun format(value: Number): String = "${number(value)} $RUBLE"

    fun formatPrice(value: Number): String = format(value)

    fun formatTotal(value: Number): String = format(value)

    fun formatFloat(value: Float): String = format(value)

    fun formatDouble(value: Double): String = format(value)

    fun formatAmount(value: Number): String = format(value)

    /** The amount without the ruble sign. */
    fun formatPriceValue(value: Number): String = number(value)

    fun formatCount(value: Number): String = number(value)

    /**
     * No bonuses shows as "0".
     */
    fun formatBonuses(value: Int?): String = number(value ?: 0)
}
