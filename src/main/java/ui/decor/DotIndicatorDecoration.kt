/*
 * Reserves a strip of fixed height below every item and paints a row of indicator dots over the
 * list, centered horizontally in that strip. onDrawOver reads the item count from the adapter and
 * the active position from a LinearLayoutManager, then hands both to drawDots. drawDots draws one
 * filled circle per item, except the active item, which gets a longer stroked line. All sizes are
 * pixel values derived once from the system display density.
 */
package ui.decor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Interpolator
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

class DotIndicatorDecoration(
    private val color: Int) : RecyclerView.ItemDecoration() {

    /**
     * Truncated to whole pixels; with density 2.0 this is 50 px.
     */
    private val bottomOffset = (25 * density).toInt()
    private val lineWidth = 1 * density
    private val gap = 4 * density
    private val dotRadius = 2 * density
    private val dotDiameter = 2 * dotRadius
    private val activeLength = 4 * dotDiameter

    private val fillPaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = lineWidth
        style = Paint.Style.FILL
        isAntiAlias = true
    }

    private val strokePaint = Paint().apply {
        strokeCap = Paint.Cap.ROUND
        strokeWidth = 2 * dotRadius
        style = Paint.Style.STROKE
        isAntiAlias = true
    }

    private val interpolator: Interpolator = AccelerateDecelerateInterpolator()

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Every item gets the same bottom inset, replacing whatever bottom value super set.
        outRect.bottom = bottomOffset
    }

    override fun onDrawOver(c: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDrawOver(c, parent, state)
        // Requires an attached adapter; the !! throws during drawing if there is none.
        val adapter = parent.adapter!!
        val itemCount = adapter.itemCount

        // Center horizontally, calculate width and subtract half from center.
        val totalLength =
            (dotDiameter * (itemCount - 1)) + activeLength + (gap * itemCount)
        val startX = (parent.width - totalLength) / 2f

        // Center vertically in the allotted space.
        val dotY = parent.height - bottomOffset / 2f

        // The cast throws if the list uses any other layout manager.
        val manager = parent.layoutManager as LinearLayoutManager
        val firstVisiblePosition = manager.findFirstVisibleItemPosition()
        val lastVisiblePosition = manager.findLastVisibleItemPosition()
        // Falls back to the last visible position when no first one is reported; if both are -1,
        // no index matches and every item is drawn as a plain dot.
        val activePosition = if (firstVisiblePosition == -1) {
            lastVisiblePosition
        } else {
            firstVisiblePosition
        }

        drawDots(c, startX, dotY, itemCount, activePosition)
    }

    /**
     * Draws live pager indicator dots.
     */
    private fun drawDots(
        canvas: Canvas,
        startX: Float,
        top: Float,
        itemCount: Int,
        activePosition: Int
    ) {
        // The color is applied on every draw, so both paints always match the constructor value.
        fillPaint.color = color
        strokePaint.color = color
        var currentX = startX
        val incrementX = dotDiameter + gap
        for (i in 0 until itemCount) {
            if (i == activePosition) {
                canvas.drawLine(
                    currentX,
                    top,
                    currentX + activeLength,
                    top,
                    strokePaint
                )
                // The active line advances the cursor further than a dot does, by activeLength
                // plus gap plus one diameter, so the dots after it shift right.
                currentX += activeLength + gap + 2 * dotRadius
            } else {
                // Circles are centered on currentX, so each dot extends dotRadius to the left of
                // the cursor.
                canvas.drawCircle(currentX, top, dotRadius, fillPaint)
                currentX += incrementX
            }
        }
    }

    companion object {

        /**
         * Taken from the system resources rather than a view context, and read once when the class
         * is first used.
         */
        private val density = Resources.getSystem().displayMetrics.density
    }
}
