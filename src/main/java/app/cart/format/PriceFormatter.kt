package app.cart.format

import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/** Prices as the app shows them: whole roubles grouped by thousands, kopecks only when there are any, and the rouble sign. */
object PriceFormatter {
    private val amount = DecimalFormat("#,##0.##", DecimalFormatSymbols().apply {
        groupingSeparator = '\u00A0'
        decimalSeparator = ','
    })

    fun format(value: Number): String = "${amount.format(value.toDouble())}\u00A0₽"
}
