/*
 * Computes a new ProductState from each ProductAction without mutating the old state. It covers
 * sheet visibility, the sort type, the chosen modifier per group, the nutrients option and the
 * loaded groups. It also keeps startPrices, a snapshot of the selected modifiers' prices, which is
 * refreshed only at particular moments.
 */
package app.product2

import app.mvi.Reducer
import app.product.ProductAction
import app.product.ProductState

class ProductReducer : Reducer<ProductAction, ProductState> {

    override fun reduce(
        action: ProductAction,
        state: ProductState
    ): ProductState =
        when (action) {
            is ProductAction.ChangeExpanded -> state.copy(showSortBottomSheet = action.isExpanded)
            is ProductAction.ChangeSort -> {
                state.copy(sortType = action.sortType)
            }
            is ProductAction.SelectItem -> {
                // A null item closes the changing sheet, and the current choices' prices become
                // the new baseline. For example, if group 1 holds a modifier priced 100, then
                // startPrices becomes {1=100}.
                if (action.item == null) {
                    val startPrices = state.selectedModifier.mapValues { it.value.price }
                    state.copy(
                        startPrices = startPrices,
                        showChangingBottomSheet = action.item
                    )
                } else state.copy(showChangingBottomSheet = action.item)

            }
            is ProductAction.SelectModifier -> {
                val newMap = state.selectedModifier.toMutableMap()
                // Both lookups use first, so an unknown group id or modifier id throws
                // NoSuchElementException rather than being ignored.
                val group = state.groups.first { it.id == action.groupId }
                val newItem = group.modifiers.first { it.id == action.modifierId }
                newMap[action.groupId] = newItem
                state.copy(selectedModifier = newMap)
            }
            is ProductAction.SetOption -> {
                state.copy(showNutrients = action.option)
            }
            is ProductAction.SetItems -> {
                // Each group defaults to its first modifier flagged isSelected, otherwise to its
                // first modifier. A group with no modifiers throws. With duplicate group ids, the
                // later group wins.
                val defaultSelectedModifiers =
                    action.items.associate { group ->
                        group.id to (group.modifiers.firstOrNull { it.isSelected }
                            ?: group.modifiers.first())
                    }
                // The price baseline is reset only while no item is being changed, so an open
                // sheet keeps the prices it started from.
                if (state.showChangingBottomSheet == null) {
                    val startPrices =
                        defaultSelectedModifiers.mapValues { it.value.price }
                    state.copy(
                        selectedModifier = defaultSelectedModifiers,
                        groups = action.items,
                        startPrices = startPrices
                    )
                } else {
                    state.copy(
                        selectedModifier = defaultSelectedModifiers,
                        groups = action.items
                    )
                }
            }
        }
}
