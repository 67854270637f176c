/*
 * Holds one page of orders, the overall total, and a count and offset.
 */
package app.shop

data class OrdersPage(
    val orders: List<Order>,
    val total: Int,
    private val count: Int,
    private val offset: Int,
)
