package sortmodel

import android.os.Parcelable
import app.mvi.contract.Action
import app.mvi.contract.Intent
import app.mvi.contract.Route
import app.mvi.contract.State
import app.sort.Sort
import kotlinx.parcelize.Parcelize

/** The sort sheet's state: the chosen sort and whether the sheet is open. */
@Parcelize
data class SortState(
    val selectedSort: Sort = Sort.Popular(),
    val isExpanded: Boolean = false,
) : State, Parcelable

/** What the sheet's user asks for. */
sealed interface SortIntent : Intent {
    /**
     * Carries the sort the user picked.
     */
    data class SortSelected(val sort: Sort) : SortIntent
    /**
     * Carries the wanted state, not a flip: false asks for the collapse.
     */
    data class ExpandedToggled(val expanded: Boolean) : SortIntent
}

/** The changes the reducer applies to [SortState]. */
sealed interface SortAction : Action {
    /**
     * Replaces selectedSort in the state.
     */
    data class SortChanged(val sort: Sort) : SortAction
    /**
     * Sets isExpanded to the given value.
     */
    data class ExpandedChanged(val expanded: Boolean) : SortAction
}

/** One-off effects of the sort store, sent through its routes. */
sealed interface SortEffect : Route {
    /** The sheet was collapsed and asks its host to close it. */
    object CloseRequested : SortEffect
}
