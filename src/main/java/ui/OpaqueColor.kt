package ui

import android.content.Context
import android.graphics.Color
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

/** The colour resource as a solid colour: a translucent one is laid over white, as it shows on a white card. */
fun resolveOpaqueColor(context: Context, @ColorRes colorRes: Int): Int =
    ColorUtils.compositeColors(ContextCompat.getColor(context, colorRes), Color.WHITE)
