/*
 * Contract for a UI component over SortState that accepts sort and expansion changes.
 */
package sort

import app.sort.Sort
import app.mvi.UiComponent
import sortmodel.SortState

interface SortComponent : UiComponent<SortState> {
    fun changeSort(sort: Sort)
    fun changeExpanded(expanded: Boolean)
}
