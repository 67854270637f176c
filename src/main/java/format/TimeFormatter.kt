package format

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/** Times of delivery as the address screen shows them. */
object TimeFormatter {
    /**
     * A long wait shown as the clock time it ends at, in the city's time zone ("GMT+5"); a blank
     * zone reads as the device's.
     */
    fun waitTimeFormat(minutes: Int, timeZone: String): String {
        val format = SimpleDateFormat("HH:mm", Locale("ru"))
        // An unknown zone id falls back to GMT.
        if (timeZone.isNotBlank()) format.timeZone = TimeZone.getTimeZone(timeZone)
        // Long arithmetic avoids Int overflow; 90 minutes at 12:00 gives "13:30".
        return format.format(Date(System.currentTimeMillis() + minutes * 60_000L))
    }
}
