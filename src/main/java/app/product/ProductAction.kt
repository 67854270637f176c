package app.product

import app.modifier.ComboModifierGroup
import app.modifier.ModifierProduct
import app.mvi.contract.Action
import app.sort.Sort

/** The changes ProductReducer applies to ProductState. */
sealed class ProductAction : Action {
    /** The sort bottom sheet opened or closed. */
    data class ChangeExpanded(val isExpanded: Boolean) : ProductAction()

    /** The sort order of the modifiers changed. */
    data class ChangeSort(val sortType: Sort) : ProductAction()

    /** The group whose choice is being changed (its sheet is open), or null when it closes. */
    data class SelectItem(val item: Int?) : ProductAction()

    /** The modifier chosen in a group. */
    data class SelectModifier(val groupId: Int, val modifierId: Int) : ProductAction()

    /** The modifier whose nutrients are shown. */
    data class SetOption(val option: ModifierProduct) : ProductAction()

    /** The combo groups to choose from. */
    data class SetItems(val items: List<ComboModifierGroup>) : ProductAction()
}
