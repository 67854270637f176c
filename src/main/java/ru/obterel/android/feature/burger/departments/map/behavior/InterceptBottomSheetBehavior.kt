/*
 * Bottom sheet behavior that intercepts touches only when their raw screen position lies inside
 * the sheet. Touches outside the sheet are never intercepted and go on to the views beneath it.
 * Inside the sheet, events go to a gesture detector whose listener reports scrolls, so a scroll
 * makes the sheet intercept without consulting the base behavior. For other events the base
 * BottomSheetBehavior logic decides.
 */
package ru.obterel.android.feature.burger.departments.map.behavior

import android.content.Context
import android.util.AttributeSet
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

class InterceptBottomSheetBehavior<V : View>(context: Context, attrs: AttributeSet) :
    BottomSheetBehavior<V>(context, attrs) {

    private val gestureDetector = GestureDetector(context, GestureListener())

    override fun onInterceptTouchEvent(
        parent: CoordinatorLayout,
        child: V,
        event: MotionEvent
    ): Boolean {
        val x = event.rawX
        val y = event.rawY

        // Sheet bounds in screen coordinates, to match the raw touch position
        val location = IntArray(2)
        child.getLocationOnScreen(location)

        val leftBoundary = location[0]
        val rightBoundary = leftBoundary + child.width
        val bottomBoundary = location[1] + child.height
        val topBoundary = location[1]

        // The ranges are inclusive, so a touch exactly on the right or bottom edge counts as
        // inside. The && short-circuit means neither the detector nor the base behavior sees
        // events outside the bounds.
        return x in leftBoundary.toFloat()..rightBoundary.toFloat() &&
                y in topBoundary.toFloat()..bottomBoundary.toFloat() &&
                (gestureDetector.onTouchEvent(event) ||
                        super.onInterceptTouchEvent(parent, child, event))
    }

    class GestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(e: MotionEvent): Boolean {
            // Returning false means a tap alone never makes the detector claim the event.
            return false
        }

        override fun onScroll(
            event: MotionEvent?,
            e2: MotionEvent,
            distanceX: Float,
            distanceY: Float
        ): Boolean {
            // Returning true turns any scroll inside the sheet into an intercept.
            return true
        }
    }
}
