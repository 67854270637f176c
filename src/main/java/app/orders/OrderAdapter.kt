package app.orders

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.orders2.OrderFormatter
import app.shop.Order
import ru.obterel.android.databinding.ItemCurrentOrderBinding

/**
 * The current orders above the order history: number, the step the order is at, where it goes and
 * its total; a tap opens the order. [width] is the screen width in dp, as the history rows get it.
 */
class OrderAdapter(
    private val width: Int,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<OrderAdapter.Holder>() {

    /**
     * Empty until setItems is called.
     */
    private var items: List<Order> = emptyList()

    fun setItems(items: List<Order>) {
        this.items = items
        // Every row is rebound, since no per-item change is reported.
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemCurrentOrderBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    /**
     * Every field is set, empty when missing, so a recycled row keeps nothing of its previous
     * order.
     */
    override fun onBindViewHolder(holder: Holder, position: Int) {
        val order = items[position]
        with(holder.binding) {
            currentOrderNumber.text = OrderFormatter.formatOrderNumber(root.context, order)
            currentOrderStatus.text = order.currentStatus?.text().orEmpty()
            currentOrderAddress.text = order.addressText.orEmpty()
            currentOrderTotal.text = OrderFormatter.formatTotal(order)
            // Gives the order's id, not its position.
            root.setOnClickListener { onClick(order.id) }
        }
    }

    class Holder(val binding: ItemCurrentOrderBinding) : RecyclerView.ViewHolder(binding.root)
}
