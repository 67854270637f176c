package app.cart.format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Dates of orders as the screens show them, in the zone the order's dates are given in ("GMT+5"). */
object DateFormatter {
    enum class Format(val pattern: String) {
        DATE_FULL_DATE_WITH_TIME("d MMMM yyyy, HH:mm"),
        DATE_DAY_FULL_MONTH_YEAR("d MMMM yyyy"),
        DATE_DAY_SHORT_MONTH_YEAR("d MMM yyyy"),
    }

    /** A null zone shows the date in the device's zone; no date shows nothing. */
    fun format(format: Format, date: Date?, timeZone: String?): String = if (date == null) "" else
        SimpleDateFormat(format.pattern, Locale("ru")).apply {
            if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
        }.format(date)
}
