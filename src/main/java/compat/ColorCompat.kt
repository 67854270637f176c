package compat

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat

/**
 * Colors and drawables of the app's resources, resolved against the context's theme.
 */
object ColorCompat {

    /**
     * Resolved against the context's theme; an unknown id throws Resources.NotFoundException.
     */
    @ColorInt
    fun getColor(context: Context, @ColorRes id: Int): Int = ContextCompat.getColor(context, id)

    /**
     * A missing resource throws rather than giving null.
     */
    fun getColorStateList(context: Context, @ColorRes id: Int): ColorStateList =
        AppCompatResources.getColorStateList(context, id)

    /**
     * Nullable: gives null when the drawable can't be loaded, and callers must handle that.
     */
    fun getDrawable(context: Context, @DrawableRes id: Int): Drawable? = AppCompatResources.getDrawable(context, id)
}
