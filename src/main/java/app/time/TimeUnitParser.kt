package app.time

import kotlin.time.DurationUnit as TimeUnit2

// Parses duration units from ISO characters and short names.
internal open class TimeUnitParser : TimeConverter() {
    companion object {
        /**
         * The non-time part accepts only D, so 'M' means minutes only in the time part. Any other
         * character throws IllegalArgumentException.
         */
        fun unitFromIsoChar(isoChar: Char, isTimeBased: Boolean): TimeUnit2 =
            when {
                !isTimeBased -> when (isoChar) {
                    'D' -> TimeUnit2.DAYS
                    else -> throw IllegalArgumentException(
                        "Invalid or unsupported duration ISO non-time unit: $isoChar"
                    )
                }

                else -> when (isoChar) {
                    'H' -> TimeUnit2.HOURS
                    'M' -> TimeUnit2.MINUTES
                    'S' -> TimeUnit2.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoChar")
                }
            }

        /**
         * Names are case-sensitive; "m" is minutes and "ms" is milliseconds. Unknown names throw
         * IllegalArgumentException.
         */
        fun unitFromShortName(shortName: String): TimeUnit2 = when (shortName) {
            "ns" -> TimeUnit2.NANOSECONDS
            "us" -> TimeUnit2.MICROSECONDS
            "ms" -> TimeUnit2.MILLISECONDS
            "s" -> TimeUnit2.SECONDS
            "m" -> TimeUnit2.MINUTES
            "h" -> TimeUnit2.HOURS
            "d" -> TimeUnit2.DAYS
            else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
        }
    }
}
