/*
 * Renders cart lines in a RecyclerView: the adapter inflates one ItemCartLineBinding per holder,
 * and each CartItemViewHolder fills photo, name, modifier list, quantity, price and weight from
 * one CartItem. The adapter's list lives in items and is replaced only through submitItems. That
 * method diffs the old and new lists, so RecyclerView gets change notifications for individual
 * rows rather than one full refresh.
 */
package ui.cart.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import annotations.Marker
import app.cart.format.ImageLoader
import app.shop.CartItem
import ru.obterel.android.databinding.ItemCartLineBinding
import app.ui.hide
import app.ui.show

@Marker
class CartItemsAdapter(
    private var items: List<CartItem>
) : RecyclerView.Adapter<CartItemsAdapter.CartItemViewHolder>() {

    /**
     * Rows are matched by id to detect moves and by full equality to detect content changes. An
     * item keeping its id but with a new quantity is reported as changed, not as removed and
     * re-added.
     */
    inner class ItemDiffCallback(
        private val oldList: List<CartItem>,
        private val newList: List<CartItem>
    ) : DiffUtil.Callback() {
        override fun getOldListSize() = oldList.size
        override fun getNewListSize() = newList.size

        override fun areContentsTheSame(oldPos: Int, newPos: Int) =
            oldList[oldPos] == newList[newPos]

        override fun areItemsTheSame(oldPos: Int, newPos: Int) =
            oldList[oldPos].id == newList[newPos].id
    }

    class CartItemViewHolder(
        private val binding: ItemCartLineBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.cartItemPhoto.clipToOutline = true
        }

        /**
         * Joins the names with ", " and then cuts the last two characters, so [Cheese, Bacon]
         * gives "Cheese, Bacon". The empty check stops substring from getting a negative end.
         */
        private fun joinNames(modifiers: List<CartItem.CartItemModifier>): String {
            if (modifiers.isEmpty()) return ""
            val builder = modifiers.fold(StringBuilder()) { acc, modifier ->
                acc.append(modifier.name).append(", ")
            }
            // Drop the trailing ", "
            return builder.substring(0, builder.length - 2)
        }

        fun bind(item: CartItem) {
            ImageLoader.load(binding.cartItemPhoto, item.photo)
            binding.subtitleText.text = item.name
            if (item.modifiers.isNotEmpty()) {
                binding.titleText.visibility = View.VISIBLE
                val text = joinNames(item.modifiers)
                binding.titleText.text = text
            } else {
                binding.titleText.visibility = View.GONE
            }
            // A quantity of zero or less hides the counter instead of showing "0". toInt drops any
            // fractional part before display.
            if (item.quantity > 0) {
                binding.itemQuantity.show()
                val quantity: Int = item.quantity.toInt()
                val text = quantity.toString()
                binding.itemQuantity.text = text
            } else {
                binding.itemQuantity.hide()
            }
            // toInt drops the fraction, so a price of 149.9 shows as "149 ₽".
            binding.badgeText.text = "%d ₽".format(item.price.toInt())
            binding.counterText.text = item.weight
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CartItemViewHolder {
        val from = LayoutInflater.from(parent.context)
        val binding = ItemCartLineBinding.inflate(from, parent, false)
        return CartItemViewHolder(binding)
    }

    override fun onBindViewHolder(holder: CartItemViewHolder, position: Int) {
        holder.bind(items[position])
    }

    /**
     * The diff is computed against the current items, so it has to run before items is reassigned.
     */
    fun submitItems(newItems: List<CartItem>) {
        val diffResult = DiffUtil.calculateDiff(ItemDiffCallback(items, newItems))
        diffResult.dispatchUpdatesTo(this)
        items = newItems
    }

    override fun getItemCount() = items.size
}
