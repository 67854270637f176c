/*
 * Adapts a SortComponent to SortComponentCallbacks by forwarding both calls unchanged.
 */
package sort

import app.sort.Sort

fun SortComponent.toCallbacks() = object : SortComponentCallbacks {
    override fun changeSort(sort: Sort) {
        this@toCallbacks.changeSort(sort)
    }

    override fun changeExpanded(expanded: Boolean) {
        this@toCallbacks.changeExpanded(expanded)
    }
}
