package app.time

// Monotonic time source backed by System.nanoTime()
object NanoTimeSource {
    /**
     * Readings count from this anchor, so they start near zero whatever origin System.nanoTime()
     * uses.
     */
    private val startAnchor: Long = System.nanoTime()

    // Returns the duration between two readings
    fun minus(mark: Long, other: Long): Long = SaturatedTime.subtractMarks(mark, other, TimeUnit2.NANOSECONDS)

    // Returns the duration elapsed since the given reading
    fun plus(mark: Long): Long = SaturatedTime.subtractDuration(reading(), mark, TimeUnit2.NANOSECONDS)

    // Returns a mark of current moment in time
    fun markNow(): Long = TimeMarkSource.ValueTimeMark.readingOf(reading())

    // Nanoseconds since this source was created
    private fun reading(): Long = System.nanoTime() - startAnchor

    /**
     * TimeMarkSource returns this same text.
     */
    override fun toString(): String = "TimeSource(System.nanoTime())"
}
