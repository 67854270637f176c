/*
 * Lists the products of an order as cards in a RecyclerView list and reports taps on a card back
 * through a callback. Each card shows the photo, the name, a price text, the quantity string, the
 * weight from the product info, and the modifier names. When an earlier price is present, it is
 * drawn above the current price, struck through and tinted. Items are matched by id and redrawn
 * when their equality changes.
 */
package app.product.adapters

import androidx.core.content.ContextCompat
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter
import app.catalog.OrderProductModel
import app.ui.binding.InfoCardBinding
import ru.obterel.android.R

class ProductDetailsAdapter(
    private val onProductClick: (OrderProductModel) -> Unit
) : ListAdapter<OrderProductModel, ProductDetailsAdapter.ProductDetailsViewHolder>(
    object : DiffUtil.ItemCallback<OrderProductModel>() {
        override fun areContentsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel) = oldItem == newItem
        override fun areItemsTheSame(oldItem: OrderProductModel, newItem: OrderProductModel) = oldItem.id == newItem.id
    }
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProductDetailsViewHolder {
        val binding = InfoCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ProductDetailsViewHolder(binding, onProductClick)
    }

    override fun onBindViewHolder(holder: ProductDetailsViewHolder, position: Int) {
        val product = getItem(position)
        holder.bind(product)
    }

    class ProductDetailsViewHolder(
        private val binding: InfoCardBinding,
        private val onProductClick: (OrderProductModel) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(model: OrderProductModel) {
            ImageLoader.load(binding.iconImage, model.photo)
            binding.descriptionText.text = model.name
            binding.priceText.text = buildPriceText(
                model.price,
                model.priceBeforeDiscount,
                ContextCompat.getColor(binding.root.context, R.color.btn_orange_normal)
            )
            binding.oldPriceText.text = model.quantityString
            binding.badgeText.text = model.info?.weight

            // Clicks repeated within a second are ignored.
            binding.root.setOnClickListener(object : View.OnClickListener {
                // Each bind installs a new listener, so the one-second window starts fresh
                // whenever a holder is rebound to another product.
                private var lastClickTime: Long = 0

                override fun onClick(v: View) {
                    val now = System.currentTimeMillis()
                    // The gap must be strictly more than 1000 ms. For example, taps at 5000 and
                    // 6000 fire only once, while a tap at 6001 would fire again.
                    if (now - lastClickTime > 1000L) {
                        lastClickTime = now
                        onProductClick.invoke(model)
                    }
                }
            })

            bindIngredients(model)
        }

        /**
         * Builds the old price and a newline with the secondary colour, with a strikethrough over
         * only the old price, then appends the current price without styling. With no old price,
         * the text is just the formatted current price.
         */
        private fun buildPriceText(
            price: Double,
            oldPrice: Double?,
            @ColorInt secondaryColor: Int
        ): SpannedString =
            SpannableStringBuilder().run {
                if (oldPrice != null) {
                    val color = ForegroundColorSpan(secondaryColor)
                    // Both spans start at 0, since the builder is still empty at this point.
                    val startPos = length
                    val strike = StrikethroughSpan()
                    val startPosStrike = length
                    append(PriceFormatter.formatAmount(oldPrice))
                    setSpan(strike, startPosStrike, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    append("\n")
                    // The colour span runs up to and including the newline, while the
                    // strikethrough stops before it.
                    setSpan(color, startPos, length, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                }
                append(PriceFormatter.formatAmount(price))
                // Returns an immutable copy of the styled text.
                return@run SpannedString(this)
            }

        /**
         * Writes one "+ name" line per modifier, with no trailing newline; for example, two
         * modifiers give "+ a\n+ b". A null or empty list hides the view and clears its text, so a
         * recycled card shows no modifiers from an earlier product.
         */
        private fun bindIngredients(product: OrderProductModel) {
            val ingredientList: List<OrderProductModel.ModifierModel>? = product.modifiers
            val sb = StringBuilder()
            if (ingredientList != null && ingredientList.isNotEmpty()) {
                for (i in ingredientList.indices) {
                    sb.append("+ ")
                    sb.append(ingredientList[i].name)
                    if (i != ingredientList.size - 1) sb.append("\n")
                }
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = sb.toString()
            } else {
                binding.nameText.visibility = View.GONE
                binding.nameText.text = ""
            }

        }

    }
}
