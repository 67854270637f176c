package utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Dates as the screens show them. */
object DateFormatter {
    enum class Format(val pattern: String) {
        DATE_BIRTHDAY("dd.MM.yyyy"),
    }

    /**
     * SimpleDateFormat keeps state, so each call builds its own; the device locale is used.
     */
    fun format(format: Format, date: Date): String = SimpleDateFormat(format.pattern, Locale.getDefault()).format(date)
}
