package span

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

/** Draws the text it covers in the given font (a null font leaves the text as it is). */
class CustomTypefaceSpan(private val typeface: Typeface?) : MetricAffectingSpan() {

    override fun updateDrawState(paint: TextPaint) = apply(paint)

    /**
     * The font is applied for measuring too, so widths and line breaks match the drawn text.
     */
    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        // A null typeface leaves the paint's font unchanged.
        typeface?.let { paint.typeface = it }
    }
}
