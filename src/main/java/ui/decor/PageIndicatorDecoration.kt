/*
 * Draws a page indicator over the bottom of the list without reserving any space for it. A
 * rounded, semi-transparent background is centered near the bottom edge. One pill per item is
 * drawn inside it, walking left to right, or right to left when the system locale is RTL. The pill
 * for the first visible item and the one after it trade width and alpha according to how far that
 * item has scrolled. The bounds and the indicator paint are shared mutable state, reset on every
 * draw.
 */
package ui.decor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.roundToInt

class PageIndicatorDecoration : RecyclerView.ItemDecoration() {


    private val indicatorPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor("#68121212")
    }

    private val radius = 4 * density
    private val dotWidth = radius * 2
    private val backgroundRadius = 12 * density

    // Inner padding of the background, also used as the gap between dots.
    private val padding = 4 * density

    private val bounds = RectF()
    /**
     * Read once from the system configuration, not from the RecyclerView's own layout direction.
     */
    private val isRtl: Boolean =
        Resources.getSystem().configuration.layoutDirection == View.LAYOUT_DIRECTION_RTL

    companion object {
        private val density = Resources.getSystem().displayMetrics.density
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        val itemCount = parent.adapter?.itemCount ?: 0
        // No indicator is drawn for an empty list or a single page.
        if (itemCount == 0 || itemCount == 1) return
        // Any layout manager other than LinearLayoutManager always reports index 0.
        val indexPosition = when (val lm = parent.layoutManager) {
            is LinearLayoutManager -> lm.findFirstVisibleItemPosition()
            else -> 0
        }
        if (indexPosition == RecyclerView.NO_POSITION) return

        val parentCenterHorizontal =  (parent.measuredWidth/2).toFloat()
        val indicatorHeight = 2 * padding + 2 * radius
        // Leaves room for all the dots plus one extra dotWidth for the widened pill, with padding
        // on both ends and between dots; with density 1 and 3 items this gives 24 + 4 + 12 + 8 =
        // 48 px wide and 16 px high.
        val indicatorWidth =
            dotWidth * itemCount + padding + padding * itemCount + dotWidth
        val left = parentCenterHorizontal - (indicatorWidth / 2)
        val right = parentCenterHorizontal + (indicatorWidth / 2)
        // Here top is the larger y, the lower edge on screen; bounds.set receives them in screen
        // order, so the rectangle is not inverted.
        val top = parent.measuredHeight - 2 * padding
        val bottom = top - indicatorHeight
        bounds.set(left, bottom, right, top)

        drawBackground(canvas)
        // The cast throws if no view is laid out at indexPosition.
        val firstVisibleView = parent.layoutManager?.findViewByPosition(indexPosition) as View
        // Fraction of the first visible item already scrolled off the start edge (left, or right in
        // RTL), for example left = -270 and width = 1080 gives 0.25.
        val percent = if (isRtl) {
            (firstVisibleView.right - parent.width).toFloat() / firstVisibleView.width
        } else {
            (firstVisibleView.left * -1).toFloat() / firstVisibleView.width
        }

        if (isRtl) {
            drawDotsRtl(canvas, itemCount, indexPosition, percent)
        } else {
            drawDotsLtr(canvas, itemCount, indexPosition, percent)
        }
    }

    /**
     * Each pill is 2 * radius tall and centered on the background, with corners of that same
     * radius, so its ends are fully rounded.
     */
    private fun drawIndicator(c: Canvas, left: Float, right: Float) {
        c.drawRoundRect(
            left,
            bounds.centerY() - radius,
            right,
            bounds.centerY() + radius,
            radius, radius,
            indicatorPaint
        )
    }

    private fun drawBackground(c: Canvas) {
        c.drawRoundRect(bounds, backgroundRadius, backgroundRadius, backgroundPaint)
    }

    /**
     * The current pill narrows from 2 dotWidth toward 1 as the next widens from 1 toward 2, so
     * their sum stays 3 dotWidth and the row never changes width; at percent 0.25 the current pill
     * is 1.75 dotWidth at alpha 225 and the next is 1.25 dotWidth at alpha 155.
     */
    private fun drawDotsLtr(c: Canvas, itemCount: Int, indexPosition: Int, percent: Float) {
        var left = bounds.left + padding
        var right: Float

        for (i in 0 until itemCount) {
            if (i == indexPosition) {
                indicatorPaint.alpha = 255 - (120 * percent).roundToInt()
                right = left + 2 * dotWidth - percent * dotWidth
            } else if (i == indexPosition + 1) {
                indicatorPaint.alpha = (120 * percent).roundToInt() + 125
                right = left + dotWidth + percent * dotWidth
            } else {
                // Every other pill is one dotWidth wide at a fixed alpha of 125.
                indicatorPaint.alpha = 125
                right = left + dotWidth
            }
            drawIndicator(c, left, right)
            left = right + padding
        }
    }

    /**
     * Mirrors drawDotsLtr, starting at the right edge inside the padding and moving each pill's
     * right edge leftward.
     */
    private fun drawDotsRtl(c: Canvas, itemCount: Int, indexPosition: Int, percent: Float) {
        var left: Float
        var right = bounds.right - padding

        for (i in 0 until itemCount) {
            if (i == indexPosition) {
                indicatorPaint.alpha = 255 - (120 * percent).roundToInt()
                left = right - 2 * dotWidth + percent * dotWidth
            } else if (i == indexPosition + 1) {
                indicatorPaint.alpha = (120 * percent).roundToInt() + 125
                left = right - dotWidth - percent * dotWidth
            } else {
                indicatorPaint.alpha = 125
                left = right - dotWidth
            }
            drawIndicator(c, left, right)
            right = left - padding
        }
    }

}
