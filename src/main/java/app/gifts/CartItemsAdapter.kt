/*
 * Shows a list of promo reward products in a RecyclerView, using one row layout for the whole list
 * based on the PromoReward last passed to setDisplayContext. getItemViewType maps that reward to a
 * type code, and onCreateViewHolder turns the code into a binding and a holder. The bind methods
 * then hand each ProductModel to that holder. DiffCallback lets changes to count and to the
 * increment/decrement flags be applied as a partial bind instead of a full rebind.
 */
package app.gifts

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.product.list.BaseProductViewHolder
import app.product.list.CheckableProductViewHolder
import app.product.list.CounterProductViewHolder
import app.product.list.ProductViewHolder
import app.product.list.SimpleProductViewHolder
import app.ui.binding.ItemCounterBinding
import app.ui.binding.RadioItemBinding
import app.ui.binding.ShapedImageBinding
import app.ui.binding.TagItemBinding
import promo.ProductModel
import promo.PromoReward

/**
 * onQuantityChange goes only to the counter and checkable holders; the simple and tag holders
 * never receive it.
 */
internal class CartItemsAdapter(
    private val onQuantityChange: (Int, Int) -> Unit
) : ListAdapter<ProductModel, BaseProductViewHolder>(DiffCallback()) {

    /**
     * Starts as Error, so until setDisplayContext is called every row uses the tag layout.
     */
    private var displayContext: PromoReward = PromoReward.Error

    override fun onBindViewHolder(holder: BaseProductViewHolder, position: Int) {
        val item = getItem(position)
        holder.bindProduct(item)
    }

    override fun onBindViewHolder(
        holder: BaseProductViewHolder,
        position: Int,
        payloads: MutableList<Any>
    ) {
        // Only the first payload is checked. When it is the details marker, only bindDetails runs;
        // otherwise super falls through to the two-argument onBindViewHolder, which does a full
        // bindProduct, and an empty payload list also ends there.
        if (payloads.firstOrNull() == PAYLOAD_UPDATE_DETAILS) {
            val item = getItem(position)
            holder.bindDetails(item)
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseProductViewHolder {
        // Discount, Dish and Error codes have no branch of their own, so all of them land in the
        // tag layout.
        return when (viewType) {
            GIFT_MULTIPLE_TYPE -> {
                val binding = ItemCounterBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CounterProductViewHolder(binding, onQuantityChange)
            }
            GIFT_SIMPLE_TYPE -> {
                val binding = ShapedImageBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                SimpleProductViewHolder(binding)
            }
            GIFT_SINGLE_TYPE -> {
                val binding = RadioItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                CheckableProductViewHolder(binding, onQuantityChange)
            }
            else -> {
                val binding = TagItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
                ProductViewHolder(binding)
            }
        }
    }

    /**
     * Only stores the reward; getItemViewType reads the new value the next time the list asks for
     * a view type.
     */
    fun setDisplayContext(context: PromoReward) {
        if (displayContext != context) {
            displayContext = context
        }
    }

    /**
     * Ignores position, so every row in the list gets the same type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (displayContext) {
            is PromoReward.Discount -> DISCOUNT_TYPE
            is PromoReward.Dish -> DISH_TYPE
            is PromoReward.GiftMultiply -> GIFT_MULTIPLE_TYPE
            is PromoReward.GiftSimple -> GIFT_SIMPLE_TYPE
            is PromoReward.GiftSingle -> GIFT_SINGLE_TYPE
            PromoReward.Error -> ERROR_TYPE
        }
    }

    class DiffCallback : DiffUtil.ItemCallback<ProductModel>() {
        override fun areItemsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean {
            return oldItem.id == newItem.id
        }

        override fun areContentsTheSame(oldItem: ProductModel, newItem: ProductModel): Boolean {
            return oldItem == newItem
        }

        /**
         * DiffUtil asks for a payload only when the ids match but the contents differ. Example:
         * count goes from 1 to 2 with all else equal, so the marker is returned and only the
         * details are rebound. A change limited to other fields returns super's null, and the row
         * is fully rebound.
         */
        override fun getChangePayload(oldItem: ProductModel, newItem: ProductModel): Any? {
            return if (oldItem.count != newItem.count
                || oldItem.isIncrementEnabled != newItem.isIncrementEnabled
                || oldItem.isDecrementEnabled != newItem.isDecrementEnabled
            ) {
                PAYLOAD_UPDATE_DETAILS
            } else {
                super.getChangePayload(oldItem, newItem)
            }
        }
    }

    companion object {

        private const val PAYLOAD_UPDATE_DETAILS = 2333
        private const val ERROR_TYPE = -1
        private const val DISCOUNT_TYPE = 1
        private const val DISH_TYPE = 2
        private const val GIFT_MULTIPLE_TYPE = 3
        private const val GIFT_SIMPLE_TYPE = 4
        private const val GIFT_SINGLE_TYPE = 5
    }
}
