package swipe

import android.content.Context
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** Rows swiped to the left are handed to [onSwiped] by their position. */
abstract class SwipeCallbackBase(context: Context) : ItemTouchHelper.SimpleCallback(0, ItemTouchHelper.LEFT) {

    abstract fun onSwiped(position: Int)

    /**
     * Drag flags are 0, so rows never move; only the swipe is handled.
     */
    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder) = false

    /**
     * bindingAdapterPosition is RecyclerView.NO_POSITION (-1) when the row is no longer bound, for
     * example during removal.
     */
    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = onSwiped(viewHolder.bindingAdapterPosition)
}
