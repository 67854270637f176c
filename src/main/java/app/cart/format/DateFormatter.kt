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
        DATE_DAY_FULL_MONTH("d MMMM"),
        DATE_DAY_SHORT_MONTH("d MMM"),
        DATE_DAY_OF_WEEK_DAY_FULL_MONTH("EEEE, d MMMM"),
        TIME_24H("HH:mm"),
    }

    /** A null zone shows the date in the device's zone; no date shows nothing. */
    fun format(format: Format, date: Date?, timeZone: String?): String = if (date == null) "" else
        SimpleDateFormat(format.pattern, Locale("ru")).apply {
            // SimpleDateFormat is not thread-safe, so each call builds its own. An unknown zone id
            // gives GMT rather than an error.
            if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
        }.format(date)

    /** A date in a pattern of its own (a Format's pattern or any other), in the given zone or the device's. */
    fun formatPattern(timeFormat: String, date: Date, timeZone: String?): String =
        SimpleDateFormat(timeFormat, Locale("ru")).apply {
            // This also uses a fresh formatter per call and Russian month names from the ru
            // locale. An unrecognised id falls back to GMT.
            if (timeZone != null) this.timeZone = TimeZone.getTimeZone(timeZone)
        }.format(date)

    /** The zone an id names ("GMT+5", "Europe/Moscow"); no id gives the device's zone. */
    fun getTimeZone(timeZoneId: String?): TimeZone =
        if (timeZoneId == null) TimeZone.getDefault() else TimeZone.getTimeZone(timeZoneId)
}
