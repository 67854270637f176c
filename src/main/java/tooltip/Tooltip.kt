package tooltip

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.ui.dp

/**
 * A hint bubble with a text, shown under the view it explains; a tap outside closes it. It closes
 * itself when the lifecycle it is tied to ends.
 */
class Tooltip(
    context: Context,
    lifecycleOwner: LifecycleOwner,
    text: CharSequence,
) {

    /**
     * focusable true: the popup takes the back key and touches, so back closes it.
     */
    private val popup = PopupWindow(
        TextView(context).apply {
            this.text = text
            setTextColor(Color.WHITE)
            // Padding of 12 dp by 8 dp; text wraps once it reaches 280 dp.
            setPadding(12.dp, 8.dp, 12.dp, 8.dp)
            maxWidth = 280.dp
        },
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT,
        true,
    ).apply {
        setBackgroundDrawable(ColorDrawable(0xE6212121.toInt()))
        // An outside tap dismisses the popup.
        isOutsideTouchable = true
    }

    init {
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            // The popup closes when its owner is destroyed, so it never outlives the screen.
            override fun onDestroy(owner: LifecycleOwner) = dismiss()
        })
    }

    val isShowing: Boolean
        get() = popup.isShowing

    /** Shows the bubble under [anchor]; a bubble already shown stays as it is. */
    fun show(anchor: View) {
        // No anchor window means no token to show the popup with, so the call is skipped.
        if (!popup.isShowing && anchor.isAttachedToWindow) {
            popup.showAsDropDown(anchor)
        }
    }

    fun dismiss() {
        // dismiss() is safe to call twice; only a showing popup is closed.
        if (popup.isShowing) popup.dismiss()
    }
}
