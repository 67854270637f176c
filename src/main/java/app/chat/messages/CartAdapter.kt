/*
 * Renders cart line items in a delegate-based RecyclerView list and turns taps into CartListener
 * calls. The delegate claims positions holding a CartItem, inflates product_detail into a
 * CartItemViewHolder and binds it on every bind pass. Binding fills image, name, quantity, price,
 * an optional struck-through old price, weight and modifier lines, and installs fresh click
 * listeners. Each tap copies the item's modifiers into a newly built list before calling the
 * listener.
 */
package app.chat.messages

import android.graphics.Paint
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import catalog.ModifierValue as CartItemUpdate
import app.order.ModifiersToCart
import app.shop.CartItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseDelegateAdapter
import app.ui.binding.ProductDetailBinding
import app.ui.hide
import ui.inflateView
import app.ui.show

class CartAdapter(
    private val listener: CartListener
) : BaseDelegateAdapter<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        CartItemViewHolder(parent.inflateView(R.layout.product_detail))

    /**
     * The hosting delegate manager picks this delegate for any position whose element is a
     * CartItem, which is what keeps the casts in onBindViewHolder from failing.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CartItem

    /**
     * Payloads are ignored, so even a partial update rebinds the whole row and replaces its click
     * listeners.
     */
    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as CartItemViewHolder).bind(items[position] as CartItem)
    }

    private inner class CartItemViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        private val binding = ProductDetailBinding.bind(containerView)

        fun bind(item: CartItem) {
            ImageLoader.load(binding.image, item.photo)

            // Ignores repeated clicks within one second
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Throttle state lives in this listener object and bind installs a new one each
                // time, so a rebind resets it; the first tap always passes because lastClickTime
                // starts at 0.
                private var lastClickTime: Long = 0
                override fun onClick(view: View) {
                    val currentTime = System.currentTimeMillis()
                    if (currentTime - lastClickTime > 1000) {
                        val clickTime = currentTime
                        lastClickTime = clickTime
                        // The list is sized to the modifier count and keeps id, groupId and amount
                        // only; an item without modifiers sends an empty list.
                        val modifiers =
                            ArrayList<CartItemUpdate>(item.modifiers.size)
                        item.modifiers.forEach {
                            modifiers.add(CartItemUpdate(it.id, it.groupId, it.amount))
                        }
                        listener.onModifiersChanged(item.id, modifiers)
                    }
                }
            })
            // The primary button reports onRemoveFromCart and the secondary button reports
            // onAddToCart, both with ModifiersToCart values that also carry the modifier name.
            binding.primaryButton.setOnClickListener {
                onRemoveFromCartClick(item, this@CartAdapter, it)
            }
            binding.secondaryButton.setOnClickListener {
                onRemoveClick(item, this@CartAdapter, it)
            }
            // The old price appears only when present and different from price as a Float: 120.0
            // against 100 shows it, 100.0 against 100 hides it. The else branch is needed because
            // recycled views keep the previous row's visibility.
            if (item.priceBeforeDiscount != null && item.priceBeforeDiscount != item.price.toFloat()) {
                binding.productDiscount.show()
                val context = binding.root.context
                binding.productDiscount.text =
                    context.getString(R.string.product_discounted_price,
                        PriceFormatter.formatFloat(item.priceBeforeDiscount!!))
                binding.productDiscount.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.productDiscount.hide()
            }
            binding.badgeText.text = item.name
            val formatQuantity: CharSequence = ImageLoader.formatQuantity(item.quantity, item.isCountable, false)
            binding.titleText.text = String.format("%s", formatQuantity)
            binding.oldPriceText.text = PriceFormatter.format(item.price)
            // isNullOrBlank hides the weight for null, empty or whitespace-only values.
            if (!item.weight.isNullOrBlank()) {
                binding.productWeight.text = String.format("%s", item.weight)
                binding.productWeight.show()
            } else {
                binding.productWeight.hide()
            }
            if (item.modifiers.isNotEmpty()) {
                binding.productMods.show()
                val builder = StringBuilder()
                // Each modifier becomes a "+ name" line, with newlines between lines and none
                // after the last, so Cheese and Bacon give two lines.
                item.modifiers.forEachIndexed { index, cartModifier ->
                    builder.append("+ " + cartModifier.name)
                    if (index != item.modifiers.size - 1) {
                        builder.append("\n")
                    }
                }
                binding.productMods.text = builder
            } else {
                binding.productMods.hide()
            }
        }

        private fun onRemoveClick(
            item: CartItem,
            adapter: CartAdapter,
            view: View?
        ) {
            val modifiers = ArrayList<ModifiersToCart>(item.modifiers.size)
            item.modifiers.forEach {
                modifiers.add(ModifiersToCart(it.id, it.groupId, it.amount, it.name))
            }
            adapter.listener.onAddToCart(item.id, modifiers)
        }

        private fun onRemoveFromCartClick(
            item: CartItem,
            adapter: CartAdapter,
            view: View?
        ) {
            val modifiers = ArrayList<ModifiersToCart>(item.modifiers.size)
            item.modifiers.forEach {
                modifiers.add(ModifiersToCart(it.id, it.groupId, it.amount, it.name))
            }
            adapter.listener.onRemoveFromCart(item.id, modifiers)
        }
    }

    /**
     * Every callback gets the CartItem id plus a list built for that tap, never the item's own
     * modifier collection.
     */
    interface CartListener {
        fun onAddToCart(productId: Int, modifiers: List<ModifiersToCart>)

        fun onRemoveFromCart(productId: Int, modifiers: List<ModifiersToCart>)

        fun onModifiersChanged(cardItemId: Int, cartItems: List<CartItemUpdate>)

    }
}
