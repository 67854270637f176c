package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.catalog.OrderProductModel
import ru.obterel.android.databinding.ItemOrderProductBinding

/**
 * The dishes of an order, one row each: photo, name and modifiers, count, price. A tap on a row
 * goes to [onClick] (the product card); without it rows do nothing.
 */
open class OrderItemsAdapter(
    private val onClick: ((OrderProductModel) -> Unit)? = null,
) : RecyclerView.Adapter<OrderItemsAdapter.Holder>() {

    private var items: List<OrderProductModel> = emptyList()

    fun setItems(items: List<OrderProductModel>) {
        // The list is kept as passed, not copied; later changes by the caller show only after
        // setItems is called again.
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        Holder(ItemOrderProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val product = items[position]
        with(holder.binding) {
            ImageLoader.load(productPhoto, product.photo)
            productName.text = product.name
            productModifiers.text = product.modifiers.joinToString { it.name }
            // The count is shown after a multiplication sign, for example "× 2".
            productCount.text = "× ${product.quantityString}"
            productPrice.text = PriceFormatter.format(product.price)
            // The listener is set on every bind for the row's current product, and cleared when
            // there is no onClick.
            if (onClick != null) root.setOnClickListener { onClick.invoke(product) } else root.setOnClickListener(null)
        }
    }

    class Holder(val binding: ItemOrderProductBinding) : RecyclerView.ViewHolder(binding.root)
}
