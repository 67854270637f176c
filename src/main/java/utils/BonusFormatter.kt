package utils

import java.text.NumberFormat
import java.util.Locale

/** A bonus balance with grouped thousands, as the catalog's bonus badge shows it: 12 345. */
object BonusFormatter {

    /**
     * The ru locale fixes the grouping separator whatever the device's language.
     */
    fun format(bonuses: Int): String =
        NumberFormat.getIntegerInstance(Locale("ru")).format(bonuses)
}
