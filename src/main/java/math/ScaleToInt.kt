package math

import kotlin.math.roundToInt

/** A route length in metres as the whole number an Int animator runs to. */
fun scaleToInt(value: Double): Int = value.roundToInt()
