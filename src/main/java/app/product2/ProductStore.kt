/*
 * Turns ProductIntents into ProductActions, and the ProductReducer applies those actions to the
 * state that StoreBase holds. The component sends some events as intents that pass through here
 * and others directly as actions.
 */
package app.product2

import app.modifier.ComboModifierGroup
import app.modifier.ModifierProduct
import app.mvi.StoreBase
import app.product.ProductAction
import app.product.ProductIntent
import app.product.ProductState

class ProductStore : StoreBase<ProductState, ProductIntent, ProductAction, ProductReducer>() {
    private val reducer = ProductReducer()

    override fun reducer(): ProductReducer = reducer

    override fun initialState(): ProductState = ProductState()

    /**
     * Each intent maps to exactly one action, and Empty produces no action.
     */
    override fun handleIntent(intent: ProductIntent) {
        when(intent) {
            ProductIntent.Empty -> {}
            is ProductIntent.SelectOption -> dispatchVariant(intent.option)
            is ProductIntent.SetItems -> dispatchItems(intent.items)
            is ProductIntent.UpdateQuantity -> dispatchQuantity(intent.groupId, intent.modifierId)
        }
    }


    /**
     * The chosen option is stored by the reducer as showNutrients.
     */
    private fun dispatchVariant(option: ModifierProduct) = sendAction(ProductAction.SetOption(option))

    private fun dispatchQuantity(groupId: Int, modifierId: Int) {
        sendAction(ProductAction.SelectModifier(groupId, modifierId))
    }

    private fun dispatchItems(items: List<ComboModifierGroup>) {
        sendAction(ProductAction.SetItems(items))
    }
}
