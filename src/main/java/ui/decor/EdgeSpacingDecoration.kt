/*
 * Sets item insets for a list section. Every item gets left and right spacing, swapped when the
 * list is laid out right to left. The first item uses firstTopSpacing instead of topSpacing, and
 * only the last item gets a bottom inset. The secondary constructor applies one horizontal value
 * to both sides.
 */
package ui.decor

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Useful for sections that require padding/margins in RecyclerView.
 */

class EdgeSpacingDecoration(
    private val topSpacing: Int,
    private val leftSpacing: Int,
    private val rightSpacing: Int,
    private val bottomSpacing: Int,
    private val firstTopSpacing: Int
) : RecyclerView.ItemDecoration() {

    constructor(
        topSpacing: Int = 0,
        horizontalSpacing: Int = 0,
        bottomSpacing: Int = 0,
        firstTopSpacing: Int = 0
    ) : this(
        topSpacing, horizontalSpacing, horizontalSpacing, bottomSpacing, firstTopSpacing
    )

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        // Returns NO_POSITION for a view not bound to an adapter position, so such a view is
        // treated as neither first nor last.
        val position = parent.getChildAdapterPosition(view)

        val isRtl = parent.layoutDirection == View.LAYOUT_DIRECTION_RTL
        val isFirst = position == 0
        // With no adapter this is false, so no item receives bottomSpacing.
        val isLast = parent.adapter?.let { position == it.itemCount - 1 } == true
        val top = if (isFirst) firstTopSpacing else topSpacing
        val bottom = if (isLast) bottomSpacing else 0

        // In RTL the start spacing goes on the right, keeping leftSpacing at the start edge in
        // both directions.
        if (isRtl) {
            outRect.right = leftSpacing
            outRect.left = rightSpacing
        } else {
            outRect.left = leftSpacing
            outRect.right = rightSpacing
        }
        outRect.top = top
        outRect.bottom = bottom
    }


}
