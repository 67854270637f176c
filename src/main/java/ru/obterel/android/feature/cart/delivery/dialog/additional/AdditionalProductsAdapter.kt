package ru.obterel.android.feature.cart.delivery.dialog.additional

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.PriceFormatter
import checkout.models.AdditionalProductModel
import ru.obterel.android.databinding.ItemAdditionalProductBinding

/**
 * The products of one additional-items group, each with its count: plus reports the count one
 * higher ([AdditionalEvent.Update]), minus one lower, or the removal once it reaches zero
 * ([AdditionalEvent.Remove]).
 */
class AdditionalProductsAdapter(
    private val additionalItemUpdateEvent: (AdditionalEvent) -> Unit,
) : ListAdapter<AdditionalProductModel, AdditionalProductsAdapter.ViewHolder>(
    object : DiffUtil.ItemCallback<AdditionalProductModel>() {
        /**
         * Rows match by product id, so a count change updates the row in place instead of removing
         * and inserting it.
         */
        override fun areItemsTheSame(old: AdditionalProductModel, new: AdditionalProductModel) = old.id == new.id
        override fun areContentsTheSame(old: AdditionalProductModel, new: AdditionalProductModel) = old == new
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(ItemAdditionalProductBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ViewHolder, position: Int) = holder.bind(getItem(position))

    inner class ViewHolder(private val binding: ItemAdditionalProductBinding) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: AdditionalProductModel) {
            binding.productTitle.text = item.title
            // A zero or negative price shows no price text.
            binding.productPrice.text = if (item.price > 0f) PriceFormatter.formatPrice(item.price) else ""
            binding.productCount.text = item.count.toString()
            // Minus is disabled at 0, so a count never goes negative from here.
            binding.minusButton.isEnabled = item.count > 0
            // Plus stays enabled while the count is below the free count. Beyond that, it stays
            // enabled only when the product may be added as a paid extra.
            binding.plusButton.isEnabled = item.isCanAddExtra || item.count < item.freeCount
            binding.plusButton.setOnClickListener {
                // Sends a copy with the new count. The row keeps showing its old count until a new
                // list is submitted.
                additionalItemUpdateEvent(AdditionalEvent.Update(bindingAdapterPosition, item.copy(count = item.count + 1)))
            }
            binding.minusButton.setOnClickListener {
                // From count 1, minus gives 0, which is reported as Remove with count 0 rather
                // than as an Update.
                val count = item.count - 1
                additionalItemUpdateEvent(
                    if (count > 0) AdditionalEvent.Update(bindingAdapterPosition, item.copy(count = count))
                    else AdditionalEvent.Remove(bindingAdapterPosition, item.copy(count = 0))
                )
            }
        }
    }
}
