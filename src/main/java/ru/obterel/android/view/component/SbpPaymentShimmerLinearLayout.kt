/*
 * Fills a vertical LinearLayout with payment shimmer placeholder rows at construction time, enough
 * to cover the whole screen height. The row count comes from the system screen height, converted
 * to dp and divided by the 72 dp row height. Each row is a ConstraintLayout holding one inflated
 * placeholder layout.
 */
package ru.obterel.android.view.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import metrics.pxToDp
import ru.obterel.android.R

class SbpPaymentShimmerLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    /**
     * Row height in dp, used only to estimate how many rows fit on screen.
     */
    private val itemHeight = 72

    init {
        init()
    }

    private fun init() {
        orientation = VERTICAL
        // Uses the whole display height from system resources, not this view's height, because
        // nothing has been measured yet during construction.
        val screenHeightInPx = Resources.getSystem().displayMetrics.heightPixels
        addPlaceholders(screenHeightInPx)
    }

    private fun addPlaceholders(height: Int) {
        // Add 1 to fill all Empty view space
        val numberOfPlaceholders = ((height.pxToDp() / itemHeight) + 1 downTo 1).count()
        repeat(numberOfPlaceholders) {
            val view = getView()
            addView(view)
        }
    }

    @SuppressLint("InflateParams")
    private fun getView(): ConstraintLayout {
        with(ConstraintLayout(context)) {
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            View.inflate(context, R.layout.shimmer_item_payment_sbp, this)
            return this
        }
    }
}
