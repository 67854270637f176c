package ui.decor

import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.view.View

/** What a SectionDecoration draws above a row: how tall the section is and its drawable. */
abstract class CatalogItem {
    abstract fun getSectionHeight(position: Int): Int

    /**
     * Must return a drawable for every position it is asked about; null is not allowed.
     */
    abstract fun getSectionDrawable(position: Int, sectionBounds: Rect, child: View): Drawable
}
