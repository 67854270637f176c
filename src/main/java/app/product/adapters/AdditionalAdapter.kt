/*
 * Shows the add-on rows of a product in a RecyclerView list, where each row's type picks how one
 * shared item layout is styled. There are four row types: a bold group title, a product with its
 * selected count, a free-count row priced at zero, and a paid-count row with the group's extra
 * price. Holders are reused across row types, so every bind first restores the title's default
 * look and then applies the look for the row type. DiffUtil tracks rows by id, group and type
 * together.
 */
package app.product.adapters

import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.PriceFormatter
import app.catalog.AdditionalProductAdapterModel
import app.ui.binding.AdditionalItemBinding
import app.ui.ViewUtils.hide
import app.ui.ViewUtils.makeInvisible
import ru.obterel.android.R

class AdditionalAdapter : ListAdapter<AdditionalProductAdapterModel, AdditionalAdapter.AdditionalViewHolder>(diffCallback) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AdditionalViewHolder {
        val binding = AdditionalItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AdditionalViewHolder(binding)
    }

    override fun onBindViewHolder(holder: AdditionalViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    class AdditionalViewHolder(
        private val binding: AdditionalItemBinding
    ) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The title's typeface, size and top margin are read once from the freshly inflated
         * layout, so resetTitleStyle can restore them on later binds.
         */
        private val defaultTitleTypeface: Typeface? = binding.title.typeface
        private val defaultTitleTextSize = binding.title.textSize
        private val defaultTitleTopMargin = (binding.title.layoutParams as ViewGroup.MarginLayoutParams).topMargin

        fun bind(additional: AdditionalProductAdapterModel) {
            // Resetting first keeps a recycled holder from carrying bold text, the 18 size or an
            // extra top margin from an earlier title row into a different row type.
            resetTitleStyle()
            when (additional.type) {
                AdditionalProductAdapterModel.ItemType.TITLE -> bindTitle(additional)
                AdditionalProductAdapterModel.ItemType.PRODUCT -> bindProduct(additional)
                AdditionalProductAdapterModel.ItemType.FREE_COUNT -> bindFreeCount(additional)
                AdditionalProductAdapterModel.ItemType.PAID_COUNT -> bindPaidCount(additional)
            }

        }

        private fun bindTitle(item: AdditionalProductAdapterModel) {
            // Only a title row that is not at the top of the list gets the extra top margin; the
            // first row keeps the default margin restored by the reset.
            applyTitleMargin(layoutPosition != 0)

            with(binding.title) {
                setTypeface(getTypeface(), Typeface.BOLD)
                // TextView.textSize set to a float is in scaled pixels, so title rows show 18sp
                // text.
                binding.title.textSize = 18f
                binding.title.text = item.groupTitle
            }
            hide(binding.count)
            hide(binding.price)
        }

        private fun bindProduct(item: AdditionalProductAdapterModel) {
            binding.count.visibility = View.VISIBLE
            binding.title.text = item.title
            // Shows selectedCount through the str_amount format string, and the price is made
            // invisible for product rows.
            binding.count.text = binding.root.context.getString(R.string.str_amount, item.selectedCount)
            makeInvisible(binding.price)
        }

        private fun resetTitleStyle() {
            binding.title.setTypeface(defaultTitleTypeface, Typeface.NORMAL)
            // getTextSize returns pixels, so the saved size is applied back in pixel units to
            // avoid scaling it a second time.
            binding.title.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTitleTextSize)
            val params = binding.title.layoutParams as ViewGroup.MarginLayoutParams
            params.topMargin = defaultTitleTopMargin
            binding.title.layoutParams = params
        }

        /**
         * The title becomes bold on top of the default typeface that the reset has just applied.
         * The count shows groupFreeCount, and the price is always formatted from 0.
         */
        private fun bindFreeCount(item: AdditionalProductAdapterModel) {
            with(binding.title) {
                setTypeface(getTypeface(), Typeface.BOLD)
            }
            binding.title.text = binding.root.context.getString(R.string.free)
            binding.count.text = binding.root.context.getString(R.string.str_amount, item.groupFreeCount)
            binding.price.text = PriceFormatter.formatPrice(0f)
            binding.count.visibility = View.VISIBLE
            binding.price.visibility = View.VISIBLE
        }

        /**
         * Like the free row, but the count shows selectedCount and the price shows the group's
         * extra price.
         */
        private fun bindPaidCount(item: AdditionalProductAdapterModel) {
            with(binding.title) {
                setTypeface(getTypeface(), Typeface.BOLD)
            }
            binding.title.text = binding.root.context.getString(R.string.paid)
            binding.count.text = binding.root.context.getString(R.string.str_amount, item.selectedCount)
            binding.price.text = PriceFormatter.formatPrice(item.groupAddPrice)
            binding.count.visibility = View.VISIBLE
            binding.price.visibility = View.VISIBLE
        }

        private fun applyTitleMargin(apply: Boolean) {
            if (!apply) return
            // getDimension returns pixels as a float, which is truncated to a whole number of
            // pixels when the margin is set.
            val topMargin = binding.root.context.resources.getDimension(R.dimen.all_ten_dp)
            with(binding.title) {
                val params = layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = topMargin.toInt()
                layoutParams = params
            }
        }
    }

    companion object {
        /**
         * A row is the same item only when id, groupId and type all match, so a title row and a
         * count row of one group stay separate. Contents are compared by equality.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<AdditionalProductAdapterModel>() {
            override fun areContentsTheSame(
                oldItem: AdditionalProductAdapterModel,
                newItem: AdditionalProductAdapterModel
            ): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(
                oldItem: AdditionalProductAdapterModel,
                newItem: AdditionalProductAdapterModel
            ): Boolean {
                return (oldItem.id == newItem.id) &&
                        (oldItem.groupId == newItem.groupId) &&
                        (oldItem.type == newItem.type)
            }
        }
    }
}
