package app.product2

import app.modifier.ModifierProduct
import sort.SortComponentCallbacks

/**
 * Exposes this component through the callbacks interface used by the product screen.
 */
fun ProductComponent.toLegacyCallbacks(): LegacyProductComponent = object :
    LegacyProductComponent,
    SortComponentCallbacks by this {
    // Sort callbacks are delegated to this component. These three are forwarded by hand, and each
    // call builds a new object.
    override fun selectItem(item: Int?) = this@toLegacyCallbacks.selectItem(item)
    override fun updateQuantity(groupId: Int, modifierId: Int) =
        this@toLegacyCallbacks.updateQuantity(groupId, modifierId)

    override fun selectOption(option: ModifierProduct) = this@toLegacyCallbacks.selectOption(option)
}
