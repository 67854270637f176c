/*
 * Builds a vertical skeleton list of catalog placeholders at construction time, sized from the
 * system screen dimensions. addPlaceholders derives a row count from the screen height and the 80
 * dp row height. createPlaceholder wraps each inflated layout in a ConstraintLayout, and
 * pickLayoutRes alternates between two layouts by position. On screens 320 px wide or less, each
 * row is shrunk to a compact form.
 */
package ru.obterel.android.view.component

import android.annotation.SuppressLint
import android.content.Context
import android.content.res.Resources
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.constraintlayout.widget.ConstraintLayout
import metrics.toDp
import ru.obterel.android.R
import app.ui.dpToPx
import app.ui.hide

class SearchShimmerLinearLayout(context: Context, attrs: AttributeSet?) :
    LinearLayout(context, attrs) {

    private val itemHeight = 80

    init {
        init()
    }

    private fun init() {
        orientation = LinearLayout.VERTICAL
        val screenWidthPx = Resources.getSystem().displayMetrics.widthPixels
        val screenHeightInPx = Resources.getSystem().displayMetrics.heightPixels
        addPlaceholders(screenWidthPx, screenHeightInPx)
    }

    private fun addPlaceholders(width: Int, height: Int) {
        // For a screen height of 800 dp this gives 800 / 80 + 1 = 11.
        val numOfPlaceHolders = (height.toDp() / itemHeight) + 1
        // The range is inclusive, so 0..11 adds 12 rows, starting with the even-position block
        // layout.
        for (i in 0..numOfPlaceHolders) {
            addView(createPlaceholder(i, width))
        }
    }

    @LayoutRes
    private fun pickLayoutRes(position: Int): Int {
        // Even positions (0, 2, 4…) get the block layout, and odd positions get the plain catalog
        // layout.
        return if (position % 2 == 0) {
            R.layout.shimmer_item_catalog_block
        } else {
            R.layout.shimmer_item_catalog
        }
    }

    /**
     * В зависимости от положения item'ов - разный скелетон отображается
     */
    @SuppressLint("InflateParams")
    private fun createPlaceholder(position: Int, widthInPx: Int): View {
        with(ConstraintLayout(context)) {
            layoutParams = ConstraintLayout.LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT,
            )
            View.inflate(context, pickLayoutRes(position), this)
            // Компактный скелетон для очень узких экранов
            if (widthInPx <= 320) {
                (getChildAt(0) as ConstraintLayout).apply {
                    (getChildAt(0)).hide()
                    layoutParams = ConstraintLayout.LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        60.dpToPx(),
                    )
                }
            }
            return this
        }
    }
}
