/*
 * Orders stop-list items by ascending new quantity, so out-of-stock items (0) come first.
 */
package app.stoplist

import app.stoplist.StopList.StopListItem

internal class QuantityComparator : Comparator<StopListItem> {

    override fun compare(first: StopListItem, second: StopListItem) =
        first.newQuantity.compareTo(second.newQuantity)
}
