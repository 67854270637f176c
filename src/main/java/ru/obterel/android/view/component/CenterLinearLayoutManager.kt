/*
 * LinearLayoutManager whose smooth scrolls end with the target item centered in the RecyclerView,
 * moving at a fixed 250 ms per inch of screen.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

class CenterLinearLayoutManager(context: Context, attrs: AttributeSet, defStyleAttr: Int,
                                defStyleRes: Int): LinearLayoutManager(context, attrs, defStyleAttr, defStyleRes) {

    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State, position: Int) {
        val smoothScroller: RecyclerView.SmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(context: Context) : LinearSmoothScroller(context) {
        // Aligns the center of the target view with the center of the parent
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // Returns the distance between the two centers. Example: box 0..1000 and view 100..300
            // give 500 - 200 = 300, which moves the view so its center lands at 500.
            return boxStart + (boxEnd - boxStart) / 2 - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // Gives milliseconds per pixel: at 400 dpi, 250 / 400 = 0.625 ms per pixel, so the
            // time per inch is the same on any density.
            return MILLISECONDS_PER_INCH / displayMetrics.densityDpi
        }

        companion object {
            private const val MILLISECONDS_PER_INCH = 250f
        }
    }
}
