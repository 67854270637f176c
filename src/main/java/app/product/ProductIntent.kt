package app.product

import app.modifier.ComboModifierGroup
import app.modifier.ModifierProduct
import app.mvi.contract.Intent

/** What the combo product screen asks ProductStore to do. */
sealed class ProductIntent : Intent {
    /**
     * Carries no data: no group, modifier or items go with it.
     */
    object Empty : ProductIntent()

    /** Show the nutrients of this modifier. */
    data class SelectOption(val option: ModifierProduct) : ProductIntent()

    /** The combo groups arrived. */
    data class SetItems(val items: List<ComboModifierGroup>) : ProductIntent()

    /** Choose this modifier in its group. */
    data class UpdateQuantity(val groupId: Int, val modifierId: Int) : ProductIntent()
}
