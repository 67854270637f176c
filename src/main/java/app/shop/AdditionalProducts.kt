/*
 * Groups add-on products under one id and prices the units that exceed the group's free count.
 */
package app.shop

data class AdditionalProducts(
    val id: String,
    val products: List<AdditionalProduct>,
    val freeCount: Int?,
    val price: Float,
    val title: String
) {
    /**
     * Uses the group's price, not each product's own price. For example, counts 2 and 3 with
     * freeCount 4 and price 1.5 give (5-4)*1.5 = 1.5. A null freeCount counts as zero free, and
     * totals at or under the allowance return 0.0.
     */
    fun calculateExtraCost(): Double {
        return (freeCount ?: 0).let { free ->
            products.sumOf { it.count }.let { total ->
                if (total > free) (total - free) * price.toDouble() else 0.0
            }
        }
    }
}
