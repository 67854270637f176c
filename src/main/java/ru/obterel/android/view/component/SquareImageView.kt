/*
 * An image view that is always drawn square, with its height taken from its measured width.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

class SquareImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : androidx.appcompat.widget.AppCompatImageView(context, attrs) {
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The width spec is passed for both dimensions, so the height is measured under the
        // width's constraints.
        super.onMeasure(widthMeasureSpec, widthMeasureSpec)
        val measuredWidth = measuredWidth
        val measuredHeight = measuredHeight
        if (measuredWidth != measuredHeight) {
            // If the parent measure still differs, for example 200×150, the height is forced to
            // the width, giving 200×200.
            setMeasuredDimension(measuredWidth, measuredWidth)
        }
    }
}
