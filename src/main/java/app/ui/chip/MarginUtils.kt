package app.ui.chip

import android.view.View
import android.widget.LinearLayout

/** Устанавливает горизонтальные отступы с учётом направления макета (RTL/LTR). */
internal fun LinearLayout.LayoutParams.applyHorizontalMargins(start: Int, end: Int) {
    // In RTL the start margin goes on the right, so the values swap sides; vertical margins are
    // always reset to zero.
    if (layoutDirection == View.LAYOUT_DIRECTION_LTR) {
        setMargins(start, 0, end, 0)
    } else {
        setMargins(end, 0, start, 0)
    }
}
