package margins

import android.view.ViewGroup
import androidx.core.view.updateMarginsRelative

/**
 * Sets the start and end margins, which follow the layout direction; top and bottom are kept.
 */
fun ViewGroup.MarginLayoutParams.setHorizontalMargins(start: Int, end: Int) {
    // The other parameters default to the current values, so top and bottom stay.
    updateMarginsRelative(start = start, end = end)
}
