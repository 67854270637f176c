/*
 * Reducer for sort state. Each action returns a copy of the state with exactly one field replaced
 * and every other field unchanged.
 */
package sort

import app.mvi.Reducer
import sortmodel.SortAction
import sortmodel.SortState

class SortReducer : Reducer<SortAction, SortState> {
    override fun reduce(action: SortAction, state: SortState): SortState = when (action) {
        is SortAction.ExpandedChanged -> state.copy(isExpanded = action.expanded)
        is SortAction.SortChanged -> state.copy(selectedSort = action.sort)
    }
}
