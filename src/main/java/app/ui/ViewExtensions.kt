package app.ui

import android.view.View

fun View.show() = ViewUtils.show(this)

fun View.hide() = ViewUtils.hide(this)

fun View.makeInvisible() = ViewUtils.makeInvisible(this)

/**
 * dp to pixels with the system display density.
 */
fun dpToPx(dp: Int): Int = ViewUtils.dpToPx(dp)

@JvmName("intDpToPx")
fun Int.dpToPx(): Int = ViewUtils.dpToPx(this)

/**
 * This many dp in pixels: 16.dp is a pixel value.
 */
val Int.dp: Int
    get() = ViewUtils.dpToPx(this)
