package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.catalog.CatalogItemModel
import app.ui.hide
import app.ui.show
import ru.obterel.android.databinding.ItemRecommendedBinding

/**
 * The products recommended under the cart. Plus adds one to the cart, minus takes one away (shown
 * only while the product is in the cart), and a tap on the card opens the product by its id.
 */
class RecommendedAdapter(
    private val onAdd: (CatalogItemModel) -> Unit,
    private val onRemove: (CatalogItemModel) -> Unit,
    private val onClick: (Int) -> Unit,
) : RecyclerView.Adapter<RecommendedAdapter.ViewHolder>() {

    private var items: List<CatalogItemModel> = emptyList()

    fun setItems(items: List<CatalogItemModel>) {
        // toList copies the caller's list, so later edits to that list only appear after the next
        // setItems. With no diff, every row rebinds.
        this.items = items.toList()
        notifyDataSetChanged()
    }

    /** Rebinds the product with this id (its cart quantity changed). */
    fun updateItem(id: Int) {
        // Only the first row with this id rebinds. An id no longer in the list, such as one
        // dropped by a later setItems, is ignored.
        val position = items.indexOfFirst { it.id == id }
        if (position >= 0) notifyItemChanged(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemRecommendedBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(items[position])

    inner class ViewHolder(private val binding: ItemRecommendedBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CatalogItemModel) {
            ImageLoader.load(binding.productPhoto, item.photo)
            binding.productTitle.text = item.title
            binding.productPrice.text = PriceFormatter.formatPrice(item.price)
            val quantity = item.getTotalPrice()
            // The minus button is hidden together with the count, so it cannot be tapped while no
            // count is shown.
            if (quantity > 0) {
                binding.productQuantity.show()
                binding.removeButton.show()
                binding.productQuantity.text = PriceFormatter.formatCount(quantity)
            } else {
                binding.productQuantity.hide()
                binding.removeButton.hide()
            }
            // Listeners are reset on every bind, so a recycled row reports the product it now
            // shows.
            binding.root.setOnClickListener { onClick(item.id) }
            binding.addButton.setOnClickListener { onAdd(item) }
            binding.removeButton.setOnClickListener { onRemove(item) }
        }
    }
}
