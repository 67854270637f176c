/*
 * Implements CartItem for a named modifier, taking id, group id and quantity through its
 * constructor.
 */
package app.order

data class ModifiersToCart(
        override val id: Int,
        override val groupId: Int,
        override val quantity: Int,
        val name: String) : CartItem
