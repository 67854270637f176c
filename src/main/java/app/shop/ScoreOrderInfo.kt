/*
 * Tells whether an order can be scored, with optional order details.
 */
package app.shop

data class ScoreOrderInfo(
    val canScoreOrder:Boolean,
    val orderInfo:OrderInfo?
)
