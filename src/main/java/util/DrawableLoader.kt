package util

import android.content.Context
import android.graphics.Bitmap
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.toBitmap

/** Draws a drawable resource (a vector icon for a map marker) into a bitmap of its own size. */
object DrawableLoader {
    /**
     * toBitmap without a size uses the drawable's intrinsic size; the !! throws if the id yields
     * no drawable.
     */
    fun load(context: Context, @DrawableRes resId: Int): Bitmap =
        ContextCompat.getDrawable(context, resId)!!.toBitmap()
}
