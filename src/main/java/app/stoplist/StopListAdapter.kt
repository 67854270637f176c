/*
 * Renders stop-list items as product rows showing an image, a title and the quantity change.
 * submitList sorts every incoming list with QuantityComparator before diffing. Rows are matched by
 * id and compared by full data equality. On screens 320 dp wide or less, each row's constraints
 * are rewired at creation so the quantity moves under the title. Binding writes either an
 * out-of-stock text, or the old quantity struck through and colored followed by the new quantity.
 */
package app.stoplist

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.marginStart
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.stoplist.StopList.StopListItem
import ru.obterel.android.R
import app.ui.binding.ProductItemBinding

class StopListAdapter(private val screenWidthClass: Int) :
    ListAdapter<StopListItem, StopListAdapter.ItemViewHolder>(ItemDiffCallback()) {

    /**
     * The list is sorted into a new copy, so the order the caller passes in is ignored. A null
     * list passes through as null.
     */
    override fun submitList(list: List<StopListItem>?) =
        super.submitList(list?.sortedWith(QuantityComparator()))

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ProductItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            .apply {
                // На узких экранах количество переносится под название
                if (screenWidthClass <= 320) {
                    // Detaches the quantity from the parent's top and end, then anchors it to the
                    // right of the image and below the title. It reuses the title's start margin,
                    // and half of that margin as its top margin.
                    tvChangedQuantity.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        topToTop = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.UNSET
                        startToEnd = imageProduct.id
                        topToBottom = tvTitleProduct.id
                        marginStart = tvTitleProduct.marginStart
                        topMargin = tvTitleProduct.marginStart / 2
                    }
                    // With the quantity no longer beside it, the title stretches to the parent's
                    // end.
                    tvTitleProduct.updateLayoutParams<ConstraintLayout.LayoutParams> {
                        endToStart = ConstraintLayout.LayoutParams.UNSET
                        endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
                    }
                }
            }
            .let(::ItemViewHolder)

    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) =
        holder.bind(getItem(position))

    /**
     * Хранитель информации о продукте.
     *
     */
    class ItemViewHolder(private val binding: ProductItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(item: StopListItem) {
            ImageLoader.load(binding.imageProduct, item.image)
            binding.tvTitleProduct.text = item.title
            binding.tvChangedQuantity.bindQuantity(item.oldQuantity.toInt(), item.newQuantity.toInt())
        }

        private fun TextView.bindQuantity(oldQuantity: Int, newQuantity: Int) {
            // Zero shows only the out-of-stock text, with no old quantity.
            if (newQuantity == 0) {
                text = context.getString(R.string.Product_OutOfStock)
            } else {
                val builder = SpannableStringBuilder()
                val colorSpan =
                    ContextCompat.getColor(context, R.color.app_primary_spanable_color).let { newColor ->
                        ForegroundColorSpan(newColor)
                    }
                // Both spans start at the current length (0 here) and end once the old quantity
                // has been appended, so they cover only that text. For example, an old text of 5
                // characters gets spans over [0, 5).
                val colorStart = builder.length
                val strikeStart = builder.length
                builder.append(context.getString(R.string.Product_InStockValueFormatOld, oldQuantity))
                builder.setSpan(
                    StrikethroughSpan(),
                    strikeStart,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                builder.setSpan(
                    colorSpan,
                    colorStart,
                    builder.length,
                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
                // The space and the new quantity fall past the exclusive span end, so they stay
                // plain.
                builder.append(" ")
                builder.append(context.getString(R.string.Product_InStockValueFormat, newQuantity))
                setText(SpannedString(builder), TextView.BufferType.SPANNABLE)
            }
        }
    }

    private class ItemDiffCallback : DiffUtil.ItemCallback<StopListItem>() {

        override fun areContentsTheSame(oldItem: StopListItem, newItem: StopListItem): Boolean =
            oldItem == newItem

        /**
         * The same id means the same row, so a quantity change for that id is rebound in place
         * rather than reinserted.
         */
        override fun areItemsTheSame(oldItem: StopListItem, newItem: StopListItem): Boolean =
            oldItem.id == newItem.id
    }
}
