/*
 * Supplies the same section height and the same drawable to the CatalogItem hooks for every
 * position, ignoring the position, bounds and child arguments.
 */
package ui.decor

import android.content.Context
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View
import app.ui.ViewUtils

class DividerDecoration(
    context: Context,
) : CatalogItem() {

    /**
     * Loaded once per instance and shared by all sections; the !! makes construction throw if
     * getDrawable returns null.
     */
    private val drawable: Drawable = androidx.core.content.ContextCompat.getDrawable(context, 2131165460)!!

    override fun getSectionHeight(position: Int): Int = ViewUtils.dpToPx(2)

    override fun getSectionDrawable(position: Int, sectionBounds: Rect, child: View): Drawable {
        return drawable
    }
}
