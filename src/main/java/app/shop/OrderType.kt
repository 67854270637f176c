/*
 * Pairs an order Mode with a discount flag, an optional discount value and optional departments.
 */
package app.shop

data class OrderType(
    val type: Mode,
    private val hasDiscount: Boolean,
    val discount: Int?,
    private val departments: List<Department>?,
) {
    enum class Mode {
        DELIVERY,
        SELF,
        RESTAURANT,
        SELF_CAR,
        UNDEFINED
    }
}
