/*
 * An add-to-cart control for a catalog item, built from an inflated flow item layout. It holds the
 * price, discount, modifier flag and count. The plain setters only store values; rendering happens
 * in setCount, which bind calls last after storing the rest. With no count it shows an add or
 * "from" title with the price and an optional struck-through discount. With a count it shows
 * "price × quantity" and the two side icons. A release on either half becomes a decrement or
 * increment callback, and setLoading swaps the content for a progress bar and blocks touches.
 */
package ru.obterel.android.view.component.catalog

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.ForegroundColorSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import compat.ColorCompat
import app.ui.binding.FlowItemBinding
import app.cart.format.PriceFormatter
import formatting.QuantityFormatter
import ru.obterel.android.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.hide
import ui.resolveOpaqueColor
import app.ui.show

class CatalogItemCartButton @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs) {
    /**
     * Price is a Double while the discount is a Float; a discount of 0.0f means none.
     */
    private var price: Double = 0.0
    private var discountPrice: Float = 0.0f
    private var isModifier: Boolean = false
    private var count: Double = 0.0
    private var listener: OnCountChangeListener? = null
    /**
     * Inflates the binding's layout directly into this ConstraintLayout.
     */
    private val binding = FlowItemBinding.inflate(LayoutInflater.from(context), this)
    /**
     * While true, onTouchEvent reports no count changes.
     */
    private var loading = false

    init {
        this.isClickable = true
        this.isFocusable = true
        background = backgroundDrawable
        backgroundTintList = ColorCompat.getColorStateList(context, R.color.sl_catalog_item_cart_button_background)
    }

    private fun hasCount(): Boolean {
        return count > 0
    }

    private fun showCountSummary() {
        val price: String = PriceFormatter.format(price)
        val in_quantity: String = context.getString(R.string.item_catalog_in_quantity)
        val quantity: String =
            QuantityFormatter.formatQuantity(count, true)
        // The title alone carries the price and quantity here, so the second flow row with the
        // price and discount is hidden.
        binding.titleText.text = "$price × $quantity $in_quantity"
        binding.flowSecond.hide()
    }

    private fun showPriceSummary() {
        val title: String = if (isModifier) {
            context.getString(R.string.shared_from)
        } else {
            context.getString(R.string.item_catalog_add)
        }
        binding.titleText.text = title
        binding.flowSecond.show()
        binding.subtitleText.text = PriceFormatter.format(price)
        // An exact 0.0f, which is also what a null discount becomes, hides the discount line.
        if (discountPrice == 0.0f) {
            binding.valueText.hide()
        } else {
            binding.valueText.show()
            val textColorDisabled: Int =
                ColorCompat.getColor(context, R.color.colorTextDisabled)
            val spannableStringBuilder = SpannableStringBuilder()
            val priceColorSpan = ForegroundColorSpan(textColorDisabled)
            val priceColorSpanStart: Int = spannableStringBuilder.length
            val priceStrikethroughSpan = StrikethroughSpan()
            val priceStrikethroughSpanStart: Int = spannableStringBuilder.length
            // The discount value is drawn struck through in the disabled color.
            spannableStringBuilder.append(PriceFormatter.format(discountPrice))
            spannableStringBuilder.setSpan(
                priceStrikethroughSpan,
                priceStrikethroughSpanStart,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                priceColorSpan,
                priceColorSpanStart,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            binding.valueText.text = SpannedString(spannableStringBuilder)
        }
    }

    private val backgroundDrawable: Drawable
        private get() {
            // Converts 18 dp to pixels by hand; at density 2.0 the corner radius is 36 px. The
            // tint comes from the backgroundTintList set in init.
            val cornerPx = 18f * resources.displayMetrics.density
            val rippleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.colorPrimary30_optional))
            val shapeDrawable = MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(cornerPx)
                    .build()
            )
            return RippleDrawable(rippleColor, shapeDrawable, null)
        }

    private fun setLoadingVisibility(isLoading: Boolean) {
        // INVISIBLE keeps the text in the layout, so the button does not resize while the progress
        // bar shows.
        binding.titleText.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        // When not loading, the subtitle and discount follow the same count rules as setCount:
        // both are hidden once a count exists.
        binding.subtitleText.visibility = if (isLoading) View.INVISIBLE else if (hasCount()) View.GONE else View.VISIBLE
        binding.valueText.visibility = if (isLoading) View.INVISIBLE else if (discountPrice == 0.0f || hasCount()) View.GONE else View.VISIBLE
        binding.firstImage.visibility = if (isLoading) View.INVISIBLE else if (hasCount()) View.VISIBLE else View.GONE
        binding.secondImage.visibility = if (isLoading) View.INVISIBLE else if (hasCount()) View.VISIBLE else View.GONE
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        // Also blocks taps through the framework while loading.
        this.isClickable = !isLoading
        this.isFocusable = !isLoading
    }

    fun bind(price: Double, discountPrice: Float?, isModifier: Boolean) {
        setPrice(price)
        setDiscountPrice(discountPrice)
        setIsModifier(isModifier)
        // Re-renders with the current count so the newly stored price, discount and modifier flag
        // reach the views; it must run after the three setters.
        setCount(count)
    }

    /**
     * Overwrites only the title, text color and tint. The count and prices are kept, and the next
     * setCount or bind rewrites the title.
     */
    fun setDisabledState(): Boolean {
        backgroundTintList = ColorStateList.valueOf(resolveOpaqueColor(context, R.color.colorTextDisabled))
        binding.titleText.text = context.getString(R.string.catalog_item_not_available)
        binding.titleText.setTextColor(ColorCompat.getColor(context, R.color.colorTextSecondary))
        binding.firstImage.hide()
        binding.secondImage.hide()
        return true
    }

    fun setEnabledState(): Boolean {
        backgroundTintList = ColorCompat.getColorStateList(context, R.color.sl_catalog_item_cart_button_background)
        binding.titleText.text = context.getString(R.string.item_catalog_add_to_cart)
        binding.titleText.setTextColor(ColorCompat.getColorStateList(context, R.color.sl_flow_item_text))
        binding.firstImage.hide()
        binding.secondImage.hide()
        return true
    }

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        val superResult = super.onTouchEvent(event)
        // Taps during loading still reach the parent handler but trigger no callback.
        if (event == null || loading) return superResult
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val x: Float = event.x
            val duration: Int = (event.eventTime - event.downTime).toInt()
            if (duration == ViewConfiguration.getLongPressTimeout()) {
                return superResult
            }
            // With a count, the left half decrements and the right half increments, and the
            // midpoint goes left. Without a count, any release inside the view increments.
            if (hasCount()) {
                val halfWidth = (width / 2f).toFloat()
                if (0f <= x && x <= halfWidth) {
                    listener?.onCountChanged(false)
                    return true
                }
                if (halfWidth <= x && x <= width) {
                    listener?.onCountChanged(true)
                    return true
                }
            } else {
                if (0f <= x && x <= width) {
                    listener?.onCountChanged(true)
                    return true
                }
            }
        }
        return superResult
    }

    fun setCount(count: Double) {
        val wasWithCount = hasCount()
        this.count = count
        if (hasCount()) {
            // Staying above zero only refreshes the title. A change from zero also hides the
            // second flow row through showCountSummary.
            if (wasWithCount) {
                val price: String = PriceFormatter.format(price)
                val in_quantity: String = context.getString(R.string.item_catalog_in_quantity)
                val quantity: String =
                    QuantityFormatter.formatQuantity(count, true)
                binding.titleText.text = "$price × $quantity $in_quantity"
            } else {
                showCountSummary()
            }
        } else {
            // A zero or negative count falls back to the price view, which also depends on
            // isModifier and discountPrice.
            showPriceSummary()
        }
        binding.firstImage.visibility = if (hasCount()) View.VISIBLE else View.GONE
        binding.secondImage.visibility = if (hasCount()) View.VISIBLE else View.GONE
    }

    fun setDiscountPrice(discountPrice: Float?) {
        // Null maps to 0.0f, which the render code treats as no discount.
        this.discountPrice = discountPrice ?: 0.0f
    }

    fun setIsModifier(isModifier: Boolean) {
        // Stored only; it takes effect on the next setCount or bind.
        this.isModifier = isModifier
    }

    fun setLoading(loading: Boolean) {
        // Visibility is updated before the flag is stored; both rely on the current count.
        setLoadingVisibility(loading)
        this.loading = loading
    }

    fun setOnCountChangeListener(listener: OnCountChangeListener?) {
        this.listener = listener
    }

    fun setPrice(price: Double) {
        // Stored only; it takes effect on the next setCount or bind.
        this.price = price
    }

    interface OnCountChangeListener {
        fun onCountChanged(increment: Boolean)
    }
}
