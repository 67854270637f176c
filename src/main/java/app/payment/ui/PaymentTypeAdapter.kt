/*
 * Shows the payment options as a RecyclerView list with click-to-choose rows. As a ListAdapter, it
 * diffs each submitted list with a callback that uses PaymentItem equality for both checks.
 * onCreateViewHolder inflates a row and gives it a ripple background once. bind fills the title,
 * icon and selected state, and routes clicks to the constructor callback.
 */
package app.payment.ui

import android.content.res.ColorStateList
import android.graphics.drawable.RippleDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PaymentItem
import app.ui.binding.ItemWithImageAndTextBinding
import ru.obterel.android.R

class PaymentTypeAdapter(
    private val onClickPaymentType: (PaymentItem) -> Unit
) : ListAdapter<PaymentItem, PaymentTypeAdapter.PaymentTypeViewHolder>(
    object : DiffUtil.ItemCallback<PaymentItem>() {
        /**
         * Identity is plain equality, so an item whose compared fields change counts as a
         * different item. DiffUtil then reports it as a removal plus an insertion, not an in-place
         * update.
         */
        override fun areItemsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean {
            return oldItem == newItem
        }

        override fun areContentsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean {
            return oldItem == newItem
        }
    }
) {
    // The drawable from bg_item_selection_background_mask goes in RippleDrawable's content slot
    // and the mask slot is null. The ripple in selectionColor plays over that layer.
    private fun applyRippleBackground(view: View) {
        val rippleColor = ContextCompat.getColor(view.context, R.color.selectionColor)
        val rippleMaskDrawable = ContextCompat.getDrawable(view.context, R.drawable.bg_item_selection_background_mask)

        val colorStateList = ColorStateList.valueOf(rippleColor)
        val rippleDrawable = RippleDrawable(colorStateList, rippleMaskDrawable, null)
        view.background = rippleDrawable
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        getItem(position).let { holder.bind(it) }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PaymentTypeViewHolder {
        val binding = ItemWithImageAndTextBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Runs once per created view, not per bind, so recycled rows keep their ripple without
        // rebuilding it.
        applyRippleBackground(binding.root)
        return PaymentTypeViewHolder(binding)
    }

    inner class PaymentTypeViewHolder(
        private val binding: ItemWithImageAndTextBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        private fun onItemClick(item: PaymentItem, view: View) {
            onClickPaymentType(item)
        }

        fun bind(item: PaymentItem) {
            val context = binding.root.context
            binding.titleText.text = item.resolveTitle(context)
            // An iconRes of 0 means no resource was given, so the row falls back to ic_money.
            if (item.iconRes == 0) {
                binding.iconImage.setImageResource(R.drawable.ic_money)
            } else {
                binding.iconImage.setImageResource(item.iconRes)
            }
            // The listener is replaced on each bind, so a recycled row reports the item it
            // currently shows.
            binding.root.setOnClickListener {
                onItemClick(item, it)
            }
            // Set on every bind so a recycled row doesn't keep the previous item's selected state.
            binding.root.isSelected = item.isSelected
        }
    }
}
