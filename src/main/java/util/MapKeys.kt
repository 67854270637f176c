package util

/**
 * One key for a choice of modifiers, given as modifier id to amount: two choices get the same key
 * when they hold the same modifiers in the same amounts, whatever the order; a zero amount counts
 * as not chosen.
 */
object MapKeys {
    /**
     * Sorting makes the key order-free: {5=3, 2=1} and {2=1, 5=3} give one key.
     */
    fun keyOf(amounts: Map<Int, Int>): Int = amounts.filterValues { it > 0 }.toSortedMap().toList().hashCode()
}
