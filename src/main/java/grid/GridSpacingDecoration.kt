package grid

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Even spacing between the cells of a grid: each cell gets half the spacing on every side, so two
 * neighbours are one spacing apart; full-width rows get no side spacing.
 */
class GridSpacingDecoration(private val spacing: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val manager = parent.layoutManager as? GridLayoutManager ?: return
        val position = parent.getChildAdapterPosition(view)
        // A view with no adapter position, such as one being removed, gets no offsets.
        if (position == RecyclerView.NO_POSITION) return
        val span = manager.spanSizeLookup.getSpanSize(position)
        // Spacing 16 gives 8 per side, so neighbours sit 16 apart and 8 from the edges; an odd 15
        // gives 7, so neighbours sit 14 apart.
        val half = spacing / 2
        if (span < manager.spanCount) {
            outRect.left = half
            outRect.right = half
        }
        outRect.top = half
        outRect.bottom = half
    }
}
