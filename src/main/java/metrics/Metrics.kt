package metrics

import android.content.res.Resources
import kotlin.math.roundToInt

/**
 * Pixels to dp with the system display density.
 */
fun Int.pxToDp(): Int = (this / Resources.getSystem().displayMetrics.density).roundToInt()

/**
 * Same as pxToDp: 45 px at density 2.0 is 22.5, which rounds to 23.
 */
fun Int.toDp(): Int = pxToDp()
