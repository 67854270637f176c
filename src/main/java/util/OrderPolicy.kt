package util

import app.shop.Order

/** What the order screen offers for an order. */
object OrderPolicy {
    /** A tip can be left once the order has a courier to tip. */
    fun canShowTips(order: Order) = order.tips != null
}
