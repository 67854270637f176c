package utils

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

/** Shows and hides the soft keyboard. */
object KeyboardUtils {

    /** Hides the keyboard of the activity's focused view, if any. */
    fun hideKeyboard(activity: Activity) {
        // With no focused view a fresh, unattached View stands in; its window token is null, so
        // nothing gets hidden.
        hideKeyboard(activity.currentFocus ?: View(activity))
    }

    fun hideKeyboard(view: View?) {
        view ?: return
        val imm = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Flags 0: hide no matter how the keyboard was shown.
        imm.hideSoftInputFromWindow(view.windowToken, 0)
    }

    /** Shows the keyboard for the activity's focused view. */
    fun showKeyboard(activity: Activity) {
        // Without a focused view there is nothing to type into, so nothing is shown.
        val view = activity.currentFocus ?: return
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may ignore.
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
    }
}
