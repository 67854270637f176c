/*
 * Parses order timestamps written in several text layouts, then moves the resulting instant by the
 * gap between a requested zone and the zone written in the string. parseDate works out both zones,
 * hands the text to parseAnyDate, and adjusts the Date it gets back. parseAnyDate tries an ISO
 * 8601 parser first and then three fixed patterns in turn. The three patterns are built lazily on
 * first use and all share one fixed GMT+5 zone.
 */
package app.mapper

import com.google.gson.internal.bind.util.ISO8601Utils
import java.text.ParseException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

class OrderDateParser {

    private val dateTimeFormat: SimpleDateFormat by lazy { createDateTimeFormat() }
    private val dateMinuteFormat: SimpleDateFormat by lazy { createDateMinuteFormat() }
    private val isoDateFormat: SimpleDateFormat by lazy { createIsoDateFormat() }

    /**
     * The zone for the fallback patterns, so text without its own offset is read as GMT+5 before
     * parseDate adjusts it.
     */
    private val timeZone: TimeZone by lazy { defaultTimeZone() }

    private fun defaultTimeZone(): TimeZone {
        return TimeZone.getTimeZone("GMT+5")
    }

    private fun createDateTimeFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).apply {
            timeZone = this@OrderDateParser.timeZone
        }
    }

    private fun createDateMinuteFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).apply {
            timeZone = this@OrderDateParser.timeZone
        }
    }

    private fun createIsoDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault()).apply {
            timeZone = this@OrderDateParser.timeZone
        }
    }

    /**
     * Tries the layouts from most to least complete. DateFormat.parse(String) accepts a matching
     * prefix, so the minute-only pattern must stay last; otherwise it would accept strings with
     * seconds and drop them. If every attempt fails, a JsonSyntaxException is thrown that carries
     * the input text and the last ParseException.
     */
    private fun parseAnyDate(dateString: String): Date? {
        return try {
            ISO8601Utils.parse(dateString, ParsePosition(0))
        } catch (e: ParseException) {
            try {
                val formatter = isoDateFormat
                formatter.parse(dateString)
            } catch (e: ParseException) {
                try {
                    val formatter = dateTimeFormat
                    formatter.parse(dateString)
                } catch (e: ParseException) {
                    try {
                        val formatter = dateMinuteFormat
                        formatter.parse(dateString)
                    } catch (e: ParseException) {
                        throw com.google.gson.JsonSyntaxException(dateString, e)
                    }
                }
            }
        }
    }

    /**
     * A null date gives null. dateFormat is used as a zone ID, not a pattern, and an ID that
     * TimeZone does not recognise resolves to GMT. Only raw offsets are compared, so daylight
     * saving is ignored. Example: dateFormat "GMT+3" and a string ending "+05:00" give raw offsets
     * of 10800000 and 18000000 ms. The time is reduced by -7200000 ms, so the Date moves two hours
     * later.
     */
    fun parseDate(date: String?, dateFormat: String?): Date? {
        return date?.let { originalDate ->
            val formatTimezoneToFormat = TimeZone.getTimeZone(dateFormat ?: "GMT+5")
            // The zone of the string is taken from its last '+' or '-' offset suffix after the
            // time, or a trailing 'Z'; "+5" when there is none
            val offsetStart = originalDate.lastIndexOf('+').takeIf { it != -1 }
                ?: originalDate.lastIndexOf('-').takeIf { originalDate.indexOf(':') in 0 until it }
            val postfixTimeZone = offsetStart?.let(originalDate::substring)
                ?: "+0".takeIf { originalDate.endsWith('Z') }
                ?: "+5"
            // A '-' is read as an offset only when it follows the time, so date hyphens are
            // skipped.
            val timeZoneDate = TimeZone.getTimeZone("GMT$postfixTimeZone")
            // Unparseable text throws from here rather than giving null.
            val parsed = parseAnyDate(originalDate)
            parsed?.let {
                // The Date is changed in place, so the shifted value is what is returned.
                parsed.time -= (formatTimezoneToFormat.rawOffset - timeZoneDate.rawOffset)
            }
            parsed
        }
    }
}
