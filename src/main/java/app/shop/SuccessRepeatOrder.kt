/*
 * Pairs the cart from a repeated order with an optional stop list of cart items.
 */
package app.shop

data class SuccessRepeatOrder(
    val cart:Cart,
    val stopList:List<CartItem>?,
)
