/*
 * Adds horizontal spacing between the items of a list, plus optional extra space at both ends, and
 * applies the same top and bottom inset to every item. Left and right are swapped in RTL layouts.
 */
package ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Useful for sections that require padding/margins in RecyclerView.
 */

class SpacingDecoration(
    private val spacing: Int = 0,
    private val edgeSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0,
    private val includeEdge: Boolean = false
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val position = parent.getChildAdapterPosition(view)
        // With spacing 8, edgeSpacing 16, includeEdge false and 3 items, the first item's leading
        // inset is 24, the others get 8, and only the last gets a trailing inset of 24.
        val left = if (position == 0) {
            if (includeEdge) 0 else spacing + edgeSpacing
        } else {
            spacing
        }
        // Setting includeEdge removes both end insets, giving 0 on the first item's leading side
        // and on the last item's trailing side.
        val right = if (parent.adapter?.let { position == it.itemCount - 1 } == true && !includeEdge) {
            spacing + edgeSpacing
        } else {
            0
        }

        if (isRtl) {
            outRect.right = left
            outRect.left = right
        } else {
            outRect.left = left
            outRect.right = right
        }
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }


}
