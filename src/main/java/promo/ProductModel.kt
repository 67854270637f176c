/*
 * Holds one selectable gift or discounted product, with its quantity limits and the enabled state
 * of its increment and decrement controls.
 */
package promo

import java.io.Serializable

data class ProductModel(
    val id: Int,
    val rewardDescription: String,
    val maxQuantity: Int,
    val name: String?,
    val photo: String?,
    val giftId: Int,
    val count: Int,
    val isIncrementEnabled: Boolean,
    val isDecrementEnabled: Boolean
) : Serializable
