/*
 * Subtracts time readings in a given unit and returns raw duration values, saturating to infinity
 * instead of wrapping. Readings equal to Long.MAX_VALUE or Long.MIN_VALUE count as already
 * infinite. subtractMarks, unlike subtractDuration, also checks the left operand and gives zero
 * for two equal saturated marks.
 */
package app.time

// Saturating differences of time readings, returned as durations
object SaturatedTime {
    fun subtractDuration(
        value: Long,
        other: Long,
        unit: TimeUnit2
    ): Long
    {
        // other is Long.MAX_VALUE or Long.MIN_VALUE, i.e. saturated
        if ((1L or (other - 1L)) == Long.Companion.MAX_VALUE) {
            // Inverting other flips its sign, so subtracting a positive infinite value gives
            // negative infinity.
            return Duration.fromRawValue(infiniteOf(other.inv()))
        }
        return subtractSaturated(value, other, unit)
    }

    private fun infiniteOf(rawValue: Long): Long {
        return if (rawValue < 0L) Duration.Companion.negativeInfinity() else Duration.Companion.positiveInfinity()
    }

    private fun subtractSaturated(
        value: Long,
        other: Long,
        unit: TimeUnit2
    ): Long {
        val saturated = value - other
        // The subtraction overflowed
        if ((saturated xor value) and (saturated xor other).inv() < 0L) {
            // For units finer than milliseconds, the difference is rebuilt from whole milliseconds
            // plus a sub-millisecond remainder, and each part fits in a Long.
            return if (unit.compareTo(TimeUnit2.MILLISECONDS) < 0) {
                // Subtract whole milliseconds and the remainders separately
                val intervalUnit = TimeUnit2.MILLISECONDS
                // This is the number of unit ticks in one millisecond, for example 1,000,000 when
                // unit is nanoseconds.
                val durationMillis = TimeConverter.convertLong(1L, intervalUnit, unit)
                val durationValuePart = (value / durationMillis) - (other / durationMillis)
                val durationRemainderPart =
                    (value % durationMillis) - (other % durationMillis)
                Duration.plus(
                    CatalogItemMapper.toDuration(durationValuePart, TimeUnit2.MILLISECONDS),
                    CatalogItemMapper.toDuration(durationRemainderPart, unit)
                )
            } else {
                Duration.fromRawValue(infiniteOf(saturated))
            }
        }
        return CatalogItemMapper.toDuration(saturated, unit)
    }

    fun subtractMarks(
        value: Long,
        other: Long,
        unit: TimeUnit2
    ): Long
    {
        // other is saturated
        if (((other - 1L) or 1L) == Long.Companion.MAX_VALUE) {
            // Two equal saturated marks are treated as no elapsed time, so their difference is
            // ZERO rather than infinity.
            return if (value == other) Duration.Companion.ZERO else Duration.fromRawValue(
                infiniteOf(
                    other.inv()
                )
            )
        }

        // value is saturated
        if ((1L or (value - 1L)) == Long.Companion.MAX_VALUE) {
            return infiniteOf(value)
        }

        return subtractSaturated(value, other, unit)
    }
}
