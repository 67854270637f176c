/*
 * Shows a list of orders in a RecyclerView, with OrderViewHolder filling each row from a
 * ReviewFormBinding and reporting taps through the onItemClick callback as ItemEvent values.
 * ListAdapter diffs new lists by order id and equality, and the adapter computes a per-column
 * width for product views each time it creates a holder. Calling markFinished sends a "finished"
 * payload, which takes the partial bind path and only hides the rating bar instead of rebinding
 * the row.
 */
package app.orders

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.orders2.OrderFormatter
import app.shop.Order
import app.ui.binding.ReviewFormBinding
import app.ui.dpToPx
import app.ui.hide
import app.ui.show
import kotlin.math.roundToInt

class OrdersAdapter(
    private val width: Int,
    private val onItemClick: (ItemEvent) -> Unit
) : ListAdapter<Order, OrdersAdapter.OrderViewHolder>(DIFF_CALLBACK) {

    companion object {
        /**
         * Rows are the same item when their ids match, and they need no rebind when the whole
         * Order is equal.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Order>() {
            override fun areContentsTheSame(oldItem: Order, newItem: Order): Boolean =
                oldItem == newItem

            override fun areItemsTheSame(oldItem: Order, newItem: Order): Boolean =
                oldItem.id == newItem.id
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): OrderViewHolder {
        val binding = ReviewFormBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        // For width 384 this is (384 - 64) / 5 = 64, rounded and then passed through dpToPx; the
        // holder uses it as the span width for product views.
        val ratingWidth = ((width - 64F) / 5).roundToInt().dpToPx()

        return OrderViewHolder(binding, ratingWidth, onItemClick)
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onBindViewHolder(holder: OrderViewHolder, position: Int, payloads: MutableList<Any>) {
        // A non-empty payload means a partial update: only "finished" hides the rating bar, and
        // any other payload changes nothing. With no payload, the base class falls back to the
        // full bind.
        if (payloads.isNotEmpty()) {
            if (payloads.first() == "finished") {
                holder.setRatingVisible(false)
            }
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    fun markFinished(position: Int) {
        notifyItemChanged(position, "finished")
    }

    sealed class ItemEvent {
        data class OnItemClick(val orderId: Int) : ItemEvent()

        data class OnRatingClick(val ratingValue: Float, val orderId: Int) : ItemEvent()

        data class OnRepeatClick(val orderId: Int) : ItemEvent()
    }

    class OrderViewHolder(
        private val binding: ReviewFormBinding,
        private val spanWidth: Int,
        private val onItemClick: (ItemEvent) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        /**
         * Rating visibility is set last, after the listeners, from the order's isRatingActive
         * flag.
         */
        fun bind(order: Order) {
            bindDetails(order)
            bindOrderItems(order)
            bindClickListeners(order)

            setRatingVisible(order.isRatingActive)
        }

        fun setRatingVisible(visible: Boolean) {
            binding.firstRatingBar.isVisible = visible
        }

        private fun bindDetails(order: Order) {
            binding.secondText.text = OrderFormatter.formatOrderNumber(binding.root.context, order)
            binding.fourthText.text = OrderFormatter.formatTotal(order)

            // The strike-through flag is set for cancelled orders and cleared otherwise, so a
            // recycled holder does not keep it; other paint flags are left as they are.
            if (order.isCancelled) {
                binding.fourthText.paintFlags = binding.fourthText.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                binding.fourthText.paintFlags = binding.fourthText.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            }

            // A discount value, when present, is shown as the second rating bar's rating; null
            // hides the bar.
            OrderFormatter.getDiscountValue(order)
                ?.let {
                    binding.secondRatingBar.rating = it.toFloat()
                    binding.secondRatingBar.show()
                } ?: binding.secondRatingBar.hide()


            val context = binding.root.context
            binding.chip.text = OrderFormatter.getStatusText(context, order)
            binding.thirdText.text = OrderFormatter.formatOrderDate(order)

            OrderFormatter.formatDiscount(order)?.let {
                binding.firstText.text = it
                binding.firstText.show()
            } ?: binding.firstText.hide()
        }

        private fun bindClickListeners(order: Order) {
            binding.root.setOnClickListener(OrderClickListener(1000L, this, order))

            if (order.isRatingActive) {
                binding.firstRatingBar.setOnRatingBarChangeListener { _, rating, fromUser ->
                    onRatingChanged(order, rating, fromUser)
                }
            }

            binding.button.setOnClickListener(RepeatClickListener(1000L, this, order))
        }

        private fun onRatingChanged(order: Order, rating: Float, fromUser: Boolean) {
            // Only changes made by the user report a rating, so setting the bar from code sends no
            // event.
            if (fromUser) {
                onItemClick(ItemEvent.OnRatingClick(rating, order.id))
            }
        }

        private fun bindOrderItems(order: Order) {
            // Items with isSelected true are left out; a null flag counts as false, so those items
            // are kept.
            val items = order.entityDetails.filterNot { it.isSelected ?: false }

            val context = binding.root.context

            val views = OrderFormatter.createProductViews(context, spanWidth, items)

            when {
                views.isNotEmpty() -> {
                    // Old product views are removed first, so a recycled row does not keep the
                    // previous order's products.
                    binding.layout.removeAllViews()
                    views.forEach(binding.layout::addView)
                    binding.layout.show()
                }

                views.isEmpty() -> binding.layout.hide()
            }
        }

        /**
         * Each bind creates a new listener, so the debounce state lasts only for that bind. With
         * the 1000 ms delay, a click at t is handled, one at t+800 or at exactly t+1000 is
         * dropped, and one at t+1001 is handled; lastClickTime starts at 0, so the first click
         * passes.
         */
        class OrderClickListener(
            private val DEBOUNCE_DELAY: Long,
            private val holder: OrderViewHolder,
            private val order: Order
        ) : View.OnClickListener {
            private var lastClickTime = 0L
            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime <= DEBOUNCE_DELAY) {
                    return
                }
                lastClickTime = now
                holder.onItemClick(ItemEvent.OnItemClick(order.id))
            }
        }

        /**
         * Uses the same debounce as OrderClickListener, but reports a repeat request for the
         * order.
         */
        class RepeatClickListener(
            private val DEBOUNCE_DELAY: Long,
            private val holder: OrderViewHolder,
            private val order: Order
        ) : View.OnClickListener {
            private var lastClickTime = 0L

            override fun onClick(v: View) {
                val now = System.currentTimeMillis()
                if (now - lastClickTime <= DEBOUNCE_DELAY) {
                    return
                }
                lastClickTime = now
                holder.onItemClick(ItemEvent.OnRepeatClick(order.id))
            }
        }
    }
}
