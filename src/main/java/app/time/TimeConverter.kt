/*
 * Converts duration amounts between kotlin.time units by delegating to
 * java.util.concurrent.TimeUnit. The Double variant keeps fractions, while the Long variants
 * truncate.
 */
package app.time

import kotlin.time.DurationUnit
import kotlin.time.toTimeUnit

// Converts durations between units
internal open class TimeConverter {
    companion object {
        fun convertDouble(
            sourceDuration: Double,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Double {
            // When the target is coarser, converting one source unit gives 0, so the code divides
            // by the reverse rate. For example, 90 seconds becomes 90 / 60 = 1.5 minutes.
            val conversionRate: Long = targetUnit.toTimeUnit().convert(1L, sourceUnit.toTimeUnit())
            return when {
                conversionRate > 0L -> sourceDuration * conversionRate
                else -> sourceDuration / sourceUnit.toTimeUnit().convert(1L, targetUnit.toTimeUnit())
            }
        }

        /**
         * TimeUnit.convert truncates toward zero and clamps overflow to Long.MIN_VALUE or
         * Long.MAX_VALUE.
         */
        fun convertLong(
            sourceDuration: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Long = targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())

        fun convertLongValue(
            sourceDuration: Long,
            sourceUnit: DurationUnit,
            targetUnit: DurationUnit
        ): Long = targetUnit.toTimeUnit().convert(sourceDuration, sourceUnit.toTimeUnit())
    }
}
