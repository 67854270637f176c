package catalog

import java.io.Serializable

/**
 * What the product card (CartItemDialog) opens with: the product id, the modifiers and kitchen
 * comments to preselect (null keeps the product's defaults), whether the product may be changed
 * and put in the cart, whether it is opened to edit a line already chosen (then no cart is
 * fetched), and whether it is opened from the delivery cart (then additions are tracked as such).
 */
data class CartItemArgs(
    val cartId: Int,
    val modifierValues: List<ModifierValue>?,
    val isAvailable: Boolean,
    val modifierIds: List<Int>?,
    val isEditMode: Boolean = false,
    val isDelivery: Boolean = false,
) : Serializable
