package data.model

import model.OrderEntity

/**
 * A page of the order history and the count of all orders.
 */
data class OrdersEntity(
    val orders: MutableList<OrderEntity>?,
    val ordersCount: Int
)
