package catalog

import java.io.Serializable

/**
 * A modifier chosen for a product, as the product card receives it from the screen that opens it
 * (cart line, past order): which modifier, in which group, how many.
 */
data class ModifierValue(
    val modifierId: Int,
    val groupId: Int,
    val quantity: Int,
) : Serializable
