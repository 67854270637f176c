package feature.catalog.search

import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.ViewUtils
import ru.obterel.android.R

/**
 * The search history rows: tapping a request fills the search field with it ([onClick]), the
 * cross removes it from the history ([onRemove]).
 */
class SearchAdapter(
    private val onRemove: (String) -> Unit,
    private val onClick: (String) -> Unit,
) : ListAdapter<String, SearchAdapter.HistoryViewHolder>(HistoryDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): HistoryViewHolder {
        val context = parent.context
        val padding = ViewUtils.dpToPx(16)
        val text = TextView(context).apply {
            // Zero width with weight 1 gives the text the space left over, keeping the cross at
            // the row's end.
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f)
            // Long requests are cut to one line so every row keeps one height.
            maxLines = 1
        }
        val remove = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(ViewUtils.dpToPx(24), ViewUtils.dpToPx(24))
            setImageResource(R.drawable.ic_close)
            contentDescription = context.getString(R.string.search_history)
        }
        val row = LinearLayout(context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            // About 16 dp at the sides and 8 dp above and below.
            setPadding(padding, padding / 2, padding, padding / 2)
            addView(text)
            addView(remove)
        }
        return HistoryViewHolder(row, text, remove)
    }

    override fun onBindViewHolder(holder: HistoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    /**
     * Inner so bind can reach the adapter's callbacks.
     */
    inner class HistoryViewHolder(
        row: LinearLayout,
        private val text: TextView,
        private val remove: ImageView,
    ) : RecyclerView.ViewHolder(row) {

        fun bind(request: String) {
            text.text = request
            // Listeners are reset on every bind because recycled rows change requests; each one
            // captures its own text.
            itemView.setOnClickListener { onClick(request) }
            remove.setOnClickListener { onRemove(request) }
        }
    }

    class HistoryDiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * The text is the identity, so two equal requests count as one item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem

        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
