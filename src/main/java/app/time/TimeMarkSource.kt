/*
 * Supplies time marks from NanoTimeSource and wraps raw readings in ValueTimeMark for equality and
 * subtraction. markNow returns the raw Long reading, because readingOf passes it through
 * unchanged. Subtraction goes through NanoTimeSource to SaturatedTime in nanoseconds.
 */
package app.time

// Time source whose marks are readings of NanoTimeSource
object TimeMarkSource {
    fun markNow(): Long = NanoTimeSource.markNow()

    override fun toString(): String {
        return NanoTimeSource.toString()
    }

    /**
     * The constructor is private, so instances are created only through of.
     */
    class ValueTimeMark private constructor(val reading: Long) : ComparableTimeMark {
        override fun toString(): String {
            return describe(reading)
        }

        /**
         * Two marks are equal only when both are ValueTimeMark with the same reading, and hashCode
         * uses that same reading.
         */
        override fun equals(other: Any?): Boolean = ValueTimeMark.equals(reading, other)

        override fun hashCode(): Int = ValueTimeMark.hashCode(reading)

        override fun minus(other: ComparableTimeMark): Long = ValueTimeMark.minus(reading, other)

        companion object {
            fun of(reading: Long): ValueTimeMark = ValueTimeMark(reading)
            fun readingOf(reading: Long): Long = reading
            fun plus(value: Long): Long = NanoTimeSource.plus(value)
            fun minus(value: Long, other: Long): Long = NanoTimeSource.minus(value, other)
            fun equals(value: Long, other: Any?): Boolean = other is ValueTimeMark && value == other.reading
            fun hashCode(value: Long): Int = value.hashCode()
            // Marks of other ComparableTimeMark types are rejected, and the message describes both
            // marks.
            fun minus(value: Long, other: ComparableTimeMark): Long {
                if (other !is ValueTimeMark) {
                    throw IllegalArgumentException("Subtracting or comparing time marks from different time sources is not possible: ${describe(value)} and $other")
                }
                return minus(value, other.reading)
            }

            fun describe(value: Long): String = "ValueTimeMark(reading=$value)"
        }
    }
}
