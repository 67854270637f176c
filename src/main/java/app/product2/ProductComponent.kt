/*
 * Declares the product component's contract: it renders ProductState, takes sort callbacks, and
 * handles item selection, modifier quantity changes and option choice.
 */
package app.product2

import app.modifier.ModifierProduct
import app.mvi.UiComponent
import app.product.ProductState
import sort.SortComponentCallbacks

interface ProductComponent : UiComponent<ProductState>, SortComponentCallbacks {
    fun selectItem(item: Int?)
    fun updateQuantity(groupId: Int, modifierId: Int)
    fun selectOption(option: ModifierProduct)
}
