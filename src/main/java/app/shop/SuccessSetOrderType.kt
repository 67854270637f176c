/*
 * Holds the cart after the order type is set, with an optional stop list and optional category
 * items.
 */
package app.shop

data class SuccessSetOrderType(
    val cart:Cart,
    val stopList:List<CartItem>?,
    val categoryWithItems: List<CategoryWithItems>?
)
