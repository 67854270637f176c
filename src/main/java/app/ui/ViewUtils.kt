package app.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.view.View
import kotlin.math.roundToInt

/**
 * View helpers called from places without a Context: dp are converted with the system display
 * density.
 */
object ViewUtils {

    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).roundToInt()

    fun show(view: View) {
        view.visibility = View.VISIBLE
    }

    /**
     * Gone: the view takes no space; makeInvisible keeps its space.
     */
    fun hide(view: View) {
        view.visibility = View.GONE
    }

    fun makeInvisible(view: View) {
        view.visibility = View.INVISIBLE
    }

    /** True while the context shows the night theme. */
    fun isDarkMode(context: Context): Boolean =
        context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES

    /**
     * Reports to the listener how far the keyboard reaches over the view: the part of the
     * keyboard's height that lies below the view's bottom edge is not counted (0 when the
     * keyboard does not cover the view).
     */
    fun setKeyboardInsetListener(view: View, listener: KeyboardInsetListener) {
        androidx.core.view.ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val ime = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.ime()).bottom
            val location = IntArray(2)
            v.getLocationInWindow(location)
            val below = v.rootView.height - (location[1] + v.height)
            listener.onKeyboardHeightChanged((ime - below).coerceAtLeast(0))
            insets
        }
    }
}
