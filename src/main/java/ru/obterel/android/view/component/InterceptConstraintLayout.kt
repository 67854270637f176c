/*
 * ConstraintLayout that reports each ACTION_DOWN passing through it to a listener without taking
 * the gesture, because interception is still decided by super.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private var touchListener: ((MotionEvent) -> Unit)? = null

    fun setOnInterceptTouchListener(listener: (MotionEvent) -> Unit) {
        touchListener = listener
    }

    /**
     * The listener is dropped on detach, so it must be set again if the view is attached anew.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        touchListener = null
    }

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (ev != null && ev.action == MotionEvent.ACTION_DOWN) {
            touchListener?.invoke(ev)
        }
        return super.onInterceptTouchEvent(ev)
    }

}
