package tooltip

import android.view.View

object TooltipUtils {
    /** Shows the tooltip at the view, or closes it when it is already shown. */
    fun show(anchor: View, tooltip: Tooltip) {
        // Calling this twice on the same anchor closes the tooltip again.
        if (tooltip.isShowing) tooltip.dismiss() else tooltip.show(anchor)
    }
}
