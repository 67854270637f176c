package adapters

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.model.CatalogAdapterModel.CatalogCategoryAdapterModel
import app.ui.dpToPx

/**
 * The catalog's category strip: one tab per category, the selected one in bold. It remembers which
 * way the selection last moved, so the strip scrolls on in that direction.
 */
class CategoryAdapter(
    private val onCategoryClick: (categoryId: Int) -> Unit,
) : ListAdapter<CatalogCategoryAdapterModel, CategoryAdapter.CategoryViewHolder>(DIFF) {

    enum class ScrollDirection { NEXT, PREVIOUS }

    /**
     * This is a list index, not an id; after submitList changes the order, it points at whatever
     * category now sits there.
     */
    private var selectedPosition = 0

    var lastUserScrollDirection: ScrollDirection = ScrollDirection.NEXT
        private set

    /**
     * Null when the list is empty or shorter than the selected index.
     */
    val selectedCategoryId: Int?
        get() = currentList.getOrNull(selectedPosition)?.id

    fun getPositionForScrollCategory(): Int = selectedPosition

    fun selectPosition(position: Int) {
        // Repeated or out-of-range positions are ignored, so the direction changes only on a real
        // move.
        if (position == selectedPosition || position !in currentList.indices) return
        lastUserScrollDirection = if (position > selectedPosition) ScrollDirection.NEXT else ScrollDirection.PREVIOUS
        val previous = selectedPosition
        selectedPosition = position
        // Both rows are rebound: the old one loses the bold, the new one gains it.
        notifyItemChanged(previous)
        notifyItemChanged(position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            setPadding(12.dpToPx(), 8.dpToPx(), 12.dpToPx(), 8.dpToPx())
        }
        return CategoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: CategoryViewHolder, position: Int) {
        holder.bind(getItem(position), position == selectedPosition)
    }

    inner class CategoryViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(category: CatalogCategoryAdapterModel, isSelected: Boolean) {
            view.text = category.title
            view.setTypeface(null, if (isSelected) Typeface.BOLD else Typeface.NORMAL)
            view.setOnClickListener {
                val position = bindingAdapterPosition
                // While the row has no position, for example mid-layout, the selection is not
                // moved but the callback still gets the bound category's id.
                if (position != RecyclerView.NO_POSITION) selectPosition(position)
                onCategoryClick(category.id)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<CatalogCategoryAdapterModel>() {
            override fun areItemsTheSame(oldItem: CatalogCategoryAdapterModel, newItem: CatalogCategoryAdapterModel) =
                oldItem.id == newItem.id

            override fun areContentsTheSame(oldItem: CatalogCategoryAdapterModel, newItem: CatalogCategoryAdapterModel) =
                oldItem == newItem
        }
    }
}
