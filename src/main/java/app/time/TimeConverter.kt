package app.time

import kotlin.time.DurationUnit as TimeUnit2
import kotlin.time.toTimeUnit

// Converts durations between units
internal open class TimeConverter {
    companion object {
        fun convertDouble(
            sourceDuration: Double,
            sourceUnit: TimeUnit2,
            targetUnit: TimeUnit2
        ): Double {
            // A rate of 0 falls back to dividing by one target unit expressed in source units,
            // e.g. 90 divided by 60 gives 1.5.
            val conversionRate: Long = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            return when {
                conversionRate > 0L -> sourceDuration * conversionRate
                else -> sourceDuration / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
            }
        }

        /**
         * Integer result; any rounding or clamping comes from convert.
         */
        fun convertLong(
            sourceDuration: Long,
            sourceUnit: TimeUnit2,
            targetUnit: TimeUnit2
        ): Long = targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())

        fun convertLongValue(
            sourceDuration: Long,
            sourceUnit: TimeUnit2,
            targetUnit: TimeUnit2
        ): Long = targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())
    }
}
