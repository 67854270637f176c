package decor

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import ui.decor.CatalogItem

/** Puts a section (a divider) above each row whose adapter position [hasSection] accepts. */
class SectionDecoration(
    private val hasSection: (Int) -> Boolean,
    private val section: CatalogItem,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION && hasSection(position)) outRect.top = section.getSectionHeight(position)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (i in 0 until parent.childCount) {
            val child = parent.getChildAt(i)
            val position = parent.getChildAdapterPosition(child)
            if (position == RecyclerView.NO_POSITION || !hasSection(position)) continue
            val bounds = Rect(child.left, child.top - section.getSectionHeight(position), child.right, child.top)
            section.getSectionDrawable(position, bounds, child).apply { this.bounds = bounds }.draw(canvas)
        }
    }
}
