package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.order.ModifiersToCart
import app.shop.CartItem
import app.ui.hide
import app.ui.show
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.obterel.android.databinding.ItemCartLineBinding

/**
 * The cart's product lines ([CartItem]): photo, name, chosen modifiers, weight, price and quantity.
 * A tap opens the product with the line's modifiers; the plus and minus buttons change the quantity of
 * that very line (the product id with its modifiers).
 */
class CartItemDelegate(
    private val callbacks: Callbacks,
) : AdapterDelegate<List<Any>>() {

    interface Callbacks {
        fun onItemClick(idx: Int, modifiers: List<CartItem.CartItemModifier>)
        fun onPlusClick(idx: Int, modifiers: List<ModifiersToCart>)
        fun onMinusClick(idx: Int, modifiers: List<ModifiersToCart>)
    }

    override fun isForViewType(items: List<Any>, position: Int): Boolean = items[position] is CartItem

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ItemCartLineBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        (holder as ViewHolder).bind(items[position] as CartItem)
    }

    private inner class ViewHolder(private val binding: ItemCartLineBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: CartItem) {
            ImageLoader.load(binding.cartItemPhoto, item.photo)
            binding.subtitleText.text = item.name
            // The modifiers line is hidden when there are none, so a recycled row does not show
            // the previous line's modifiers.
            if (item.modifiers.isNotEmpty()) {
                binding.titleText.show()
                binding.titleText.text = item.modifiers.joinToString { it.name }
            } else {
                binding.titleText.hide()
            }
            binding.counterText.text = item.weight
            // The badge shows the line total: price 250 with quantity 3 is formatted as 750.
            binding.badgeText.text = PriceFormatter.formatPrice(item.price * item.quantity)
            binding.itemQuantity.text = PriceFormatter.formatCount(item.quantity)

            binding.root.setOnClickListener {
                // A tap passes the modifiers in display form; plus and minus pass modifierItems,
                // the cart form that identifies this very line.
                callbacks.onItemClick(item.id, item.modifiers)
            }
            binding.plusButton.setOnClickListener { callbacks.onPlusClick(item.id, item.modifierItems) }
            binding.minusButton.setOnClickListener { callbacks.onMinusClick(item.id, item.modifierItems) }
        }
    }
}
