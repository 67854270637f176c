/*
 * Maps ISO-8601 duration designators and short unit names to DurationUnit, throwing
 * IllegalArgumentException for anything else.
 */
package app.time

import kotlin.time.DurationUnit

// Parses duration units from ISO characters and short names.
internal open class TimeUnitParser : TimeConverter() {
    companion object {
        /**
         * Before the time separator only D (days) is accepted. After it, H, M and S apply, so M
         * means minutes only in the time part and throws in the date part.
         */
        fun unitFromIsoChar(isoChar: Char, isTimeBased: Boolean): DurationUnit =
            when {
                !isTimeBased -> when (isoChar) {
                    'D' -> DurationUnit.DAYS
                    else -> throw IllegalArgumentException(
                        "Invalid or unsupported duration ISO non-time unit: $isoChar"
                    )
                }

                else -> when (isoChar) {
                    'H' -> DurationUnit.HOURS
                    'M' -> DurationUnit.MINUTES
                    'S' -> DurationUnit.SECONDS
                    else -> throw IllegalArgumentException("Invalid duration ISO time unit: $isoChar")
                }
            }

        /**
         * Matching is exact and case-sensitive, so inputs such as "MS" or "ms " throw.
         */
        fun unitFromShortName(shortName: String): DurationUnit = when (shortName) {
            "ns" -> DurationUnit.NANOSECONDS
            "us" -> DurationUnit.MICROSECONDS
            "ms" -> DurationUnit.MILLISECONDS
            "s" -> DurationUnit.SECONDS
            "m" -> DurationUnit.MINUTES
            "h" -> DurationUnit.HOURS
            "d" -> DurationUnit.DAYS
            else -> throw IllegalArgumentException("Unknown duration unit short name: $shortName")
        }
    }
}
