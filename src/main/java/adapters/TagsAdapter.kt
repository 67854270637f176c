package adapters

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shop.Order
import app.ui.dpToPx

/** The catalog's strip of current orders: number and status of each (as the order screen names it); a tap opens the order. */
class TagsAdapter(
    private val onOrderClick: (orderId: Int) -> Unit,
) : ListAdapter<Order, TagsAdapter.OrderViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val view = TextView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT
            )
            // Padding is 16 dp at the sides and 12 dp at top and bottom, and each order fills the
            // full row width.
            setPadding(16.dpToPx(), 12.dpToPx(), 16.dpToPx(), 12.dpToPx())
        }
        return OrderViewHolder(view)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class OrderViewHolder(private val view: TextView) : RecyclerView.ViewHolder(view) {
        fun bind(order: Order) {
            // The number falls back to the id when null. A null status drops both its part and the
            // separator, giving "№ 12 · status" or just "№ 12".
            view.text = listOfNotNull("\u2116 ${order.number ?: order.id}", order.currentStatus?.text()).joinToString(" · ")
            // Opens by id, even when a separate number is shown.
            view.setOnClickListener { onOrderClick(order.id) }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<Order>() {
            override fun areItemsTheSame(oldItem: Order, newItem: Order) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: Order, newItem: Order) = oldItem == newItem
        }
    }
}
