/*
 * Pair of callbacks the sort sheet UI uses to report sort and expansion changes.
 */
package sort

import app.sort.Sort

interface SortComponentCallbacks {
    fun changeSort(sort: Sort)
    fun changeExpanded(expanded: Boolean)
}
