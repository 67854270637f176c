/*
 * Lays out catalog items in a horizontal row, with each item sized to a fraction of the list's
 * width. The list's own height is fixed from that fraction plus a density-scaled extra.
 */
package ru.obterel.android.feature.catalog.screens.home.adapter

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class CatalogHorizontalLayoutManager(
    private val context: Context,
    private val widthPercentage: Float
) : LinearLayoutManager(context, RecyclerView.HORIZONTAL, false) {

    override fun checkLayoutParams(lp: RecyclerView.LayoutParams?): Boolean {
        // Rewrites the params of every item it checks. With width 1000 px and widthPercentage 0.3,
        // each item becomes 300 px wide and fills the height.
        lp?.width = (width * widthPercentage).toInt()
        lp?.height = RecyclerView.LayoutParams.MATCH_PARENT

        return super.checkLayoutParams(lp)
    }

    override fun setMeasuredDimension(childrenBounds: Rect?, wSpec: Int, hSpec: Int) {
        val width = View.MeasureSpec.getSize(wSpec)
        // The measured pixel width picks 130 dp of extra height at 320 or less and 110 dp
        // otherwise. For example, width 720, density 2 and percentage 0.4 give 110*2 + 288 = 508
        // px, which is forced as an exact height.
        val cvSize = if (width <= 320) 130 else 110
        val height = cvSize * context.resources.displayMetrics.density + width * widthPercentage
        super.setMeasuredDimension(
            childrenBounds,
            wSpec,
            View.MeasureSpec.makeMeasureSpec(height.toInt(), View.MeasureSpec.EXACTLY)
        )
    }
}
