/*
 * Shows payment items as rows with a radio button and an optional icon, and passes the tapped item
 * to the constructor callback. Each holder reports a click by its adapter position. The adapter
 * maps that position back to an item with getItem, so the callback receives the item at that
 * position in the current list. The radio state comes from each item's isSelected flag, and the
 * adapter keeps no selection of its own.
 */
package payment.view

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.catalog.PaymentItem
import app.ui.binding.ImageRadioItemBinding
import app.ui.hide
import ui.inflateView
import ru.obterel.android.R
import app.ui.show

class PaymentTypeAdapter(
    private val onClickPaymentType: (PaymentItem) -> Unit
) : ListAdapter<PaymentItem, PaymentTypeAdapter.PaymentTypeViewHolder>(DIFF_CALLBACK) {

    private fun invokeClick(position: Int) {
        onClickPaymentType(getItem(position))
    }

    override fun onBindViewHolder(holder: PaymentTypeViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        PaymentTypeViewHolder(parent.inflateView(R.layout.image_radio_item)) { position ->
            invokeClick(position)
        }

    class PaymentTypeViewHolder(
        containerView: View,
        private val clickCallback: (Int) -> Unit
    ) : RecyclerView.ViewHolder(containerView) {

        private val binding = ImageRadioItemBinding.bind(containerView)

        init {
            binding.root.setOnClickListener { onRootClick(it) }
        }

        fun bind(paymentItem: PaymentItem) {
            val context = binding.root.context
            binding.radioButton.text = paymentItem.resolveTitle(context)
            binding.radioButton.isChecked = paymentItem.isSelected

            // An iconRes of 0 hides the icon, and a nonzero one shows it again. This way a
            // recycled row whose icon was hidden displays the new icon.
            if (paymentItem.iconRes == 0) {
                binding.iconImage.hide()
            } else {
                binding.iconImage.show()
                binding.iconImage.setImageResource(paymentItem.iconRes)
            }
        }

        private fun onRootClick(view: View) {
            // bindingAdapterPosition can be NO_POSITION while the item is being removed or
            // rebound, and a click at that time is ignored.
            val position = bindingAdapterPosition
            if (position != RecyclerView.NO_POSITION) {
                clickCallback(position)
            }
        }

    }

    companion object {

        /**
         * Both checks use full equality. Any changed field, such as isSelected, makes DiffUtil
         * treat the row as removed and a new one inserted.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<PaymentItem>() {
            override fun areItemsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: PaymentItem, newItem: PaymentItem): Boolean =
                oldItem == newItem
        }

    }

}
