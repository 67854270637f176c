/*
 * FrameLayout that clamps the measure specs it receives to an optional maximum height and width
 * before measuring its children. A null cap leaves that dimension untouched.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

class FrameLayoutWithMaxHeightAndWidth(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int
) :
    FrameLayout(context, attrs, defStyleAttr) {

    private var maxHeight: Int? = null
    private var maxWidth: Int? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) :
            this(context, attrs, 0)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var streamWidth = widthMeasureSpec
        var streamHeight = heightMeasureSpec

        // Example with maxHeight 500: EXACTLY 800 becomes EXACTLY 500, AT_MOST 300 stays AT_MOST
        // 300, and UNSPECIFIED becomes AT_MOST 500. The view can end up smaller than the cap but
        // never larger.
        maxHeight?.let { maxHeight ->
            val heightSize = View.MeasureSpec.getSize(streamHeight)
            val heightMode = View.MeasureSpec.getMode(streamHeight)
            streamHeight = if (heightMode == View.MeasureSpec.UNSPECIFIED) {
                View.MeasureSpec.makeMeasureSpec(maxHeight, View.MeasureSpec.AT_MOST)
            } else {
                View.MeasureSpec.makeMeasureSpec(Math.min(maxHeight, heightSize), heightMode)
            }
        }

        maxWidth?.let { maxWidth ->
            val widthSize = View.MeasureSpec.getSize(streamWidth)
            val widthMode = View.MeasureSpec.getMode(streamWidth)
            streamWidth = if (widthMode == View.MeasureSpec.UNSPECIFIED) {
                View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.AT_MOST)
            } else {
                View.MeasureSpec.makeMeasureSpec(Math.min(maxWidth, widthSize), widthMode)
            }
        }

        super.onMeasure(streamWidth, streamHeight)
    }

    /**
     * Values are pixels, as used by makeMeasureSpec. The setter does not request layout, so the
     * new cap applies at the next measure pass.
     */
    fun setMaxHeight(height: Int?) {
        maxHeight = height
    }

    fun setMaxWidth(width: Int?) {
        maxWidth = width
    }

}
