package app.ui

import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import ru.obterel.android.R

/**
 * Shows a screen's messages as a snackbar over its view: errors on the error colour, other
 * messages plain. Nothing is shown for a screen without a view.
 */
object SnackbarHelper {

    fun showSuccess(fragment: Fragment, @StringRes messageResId: Int, duration: Int) =
        showSuccess(fragment, fragment.getString(messageResId), duration)

    fun showSuccess(fragment: Fragment, message: String, duration: Int) {
        val view = fragment.view ?: return
        Snackbar.make(view, message, duration).show()
    }

    fun showError(fragment: Fragment, @StringRes messageResId: Int, duration: Int) =
        showError(fragment, fragment.getString(messageResId), duration)

    fun showError(fragment: Fragment, message: String, duration: Int) {
        val view = fragment.view ?: return
        Snackbar.make(view, message, duration)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.colorError))
            .show()
    }

    /** A message that needs the user's attention without being an error, on an amber bar. */
    fun showWarning(fragment: Fragment, message: String, duration: Int) {
        val view = fragment.view ?: return
        Snackbar.make(view, message, duration)
            .setBackgroundTint(ContextCompat.getColor(view.context, R.color.snackbar_warning))
            .show()
    }
}
