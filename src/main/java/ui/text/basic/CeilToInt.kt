package ui.text.basic

import kotlin.math.ceil

/**
 * Rounds a float up to a whole Int: 2.1f gives 3 and -2.9f gives -2.
 */
fun Float.ceilToInt(): Int = Math.round(ceil(this))
