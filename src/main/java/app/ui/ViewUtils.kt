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
}
