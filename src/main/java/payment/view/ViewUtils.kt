/*
 * Sets enabled on a view and, by depth-first recursion, on every descendant of any ViewGroup.
 */
package payment.view

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

fun View.setEnabledRecursive(enabled: Boolean) {
    setEnabledTree(this, enabled)
}

private fun setEnabledTree(view: View, enabled: Boolean) {
    view.isEnabled = enabled

    // Leaves end the recursion.
    if (view !is ViewGroup) return

    view.children.forEach {
        setEnabledTree(it, enabled)
    }
}
