/*
 * Gives the delivery price for order sums between a lower and an optional upper bound.
 */
package app.shop

data class DeliveryParams(
    val sumOrderFrom: Float,
    val sumOrderTo: Float?,
    val deliveryPrice: Float
)
