package celebration

/** The holidays the user celebrated with an order, each counted once. */
object CelebrationCounter {
    /**
     * Keeps first occurrences in their order and compares exactly: ["A", "a", "A"] gives ["A",
     * "a"].
     */
    fun count(celebrations: List<String>): List<String> = celebrations.distinct()
}
