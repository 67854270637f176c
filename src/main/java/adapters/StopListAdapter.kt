package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.shop.CartItem
import ru.obterel.android.databinding.ItemStopListLineBinding

/**
 * The cart lines the stop-list dialog names: photo, name, and the line's stop-list note (or its
 * quantity when it has none).
 */
class StopListAdapter(items: List<CartItem>) : RecyclerView.Adapter<StopListAdapter.ViewHolder>() {

    /**
     * The constructor's list is kept as passed, not copied. Only setItems takes a copy.
     */
    private var items: List<CartItem> = items

    fun setItems(items: List<CartItem>) {
        this.items = items.toList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemStopListLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    class ViewHolder(private val binding: ItemStopListLineBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CartItem) {
            ImageLoader.load(binding.linePhoto, item.photo)
            binding.lineTitle.text = item.name
            // Any non-null note replaces the quantity. Only a null note falls back to the count.
            binding.lineNote.text = item.stopListMessage ?: PriceFormatter.formatCount(item.quantity)
        }
    }
}
