package app.product2

import app.modifier.ModifierProduct
import sort.SortComponentCallbacks

/**
 * Callbacks the product screen calls on its component.
 */
interface LegacyProductComponent : SortComponentCallbacks {
    /**
     * Same three methods as ProductComponent; toLegacyCallbacks bridges the two.
     */
    fun selectItem(item: Int?)
    fun updateQuantity(groupId: Int, modifierId: Int)
    fun selectOption(option: ModifierProduct)
}
