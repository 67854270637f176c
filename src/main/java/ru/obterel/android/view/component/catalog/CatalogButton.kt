/*
 * A catalog button that shows either a price or a decrement/increment counter. Its state lives in
 * the count, the modifier flag and the two formatted price strings. The setters change these and
 * call updateText; count changes also call updateCompoundDrawables and refreshDrawableState.
 * Counter mode is on only when there are no modifiers and the count is positive. It drives the
 * text, the side icons, the custom enabledCounterState drawable state and how a tap is split.
 * onTouchEvent reads taps on release and forwards them to the decrement or increment listener.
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
import android.text.style.RelativeSizeSpan
import android.text.style.StrikethroughSpan
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import androidx.appcompat.widget.AppCompatButton
import androidx.core.widget.TextViewCompat
import compat.ColorCompat
import app.cart.format.PriceFormatter
import ru.obterel.android.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.dpToPx

class CatalogButton(context: Context, attrs: AttributeSet?) :
    AppCompatButton(context, attrs) {

    /**
     * When true, the button shows a "from" price and never enters counter mode.
     */
    private var haveModifiers = false
    private var mCount:Int = 0
        set(value) {
            if (value < 0) return
            field = value
            updateCompoundDrawables()
            updateText()
            refreshDrawableState()
        }
    private var decrementListener: OnDecrementClickListener? = null
    private var incrementListener: OnIncrementClickListener? = null
    /**
     * Formatted price strings; an empty discountPrice means no second line is shown.
     */
    private var price:String = ""
    private var discountPrice:String = ""

    init {
        // Removes the default elevation animator so pressing does not lift the button.
        stateListAnimator = null
        background = backgroundDrawable
        compoundDrawablePadding = resources.getDimensionPixelOffset(R.dimen.catalog_button_compound_drawable_padding)
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_ApplicationTheme_TextMedium)
        isAllCaps = false
        setTextColor(buttonTextTintList)
        TextViewCompat.setCompoundDrawableTintList(this, buttonTextTintList)
        includeFontPadding = false
        setPaddingRelative(16.dpToPx(), 0, 16.dpToPx(), 0)
        // Renders the initial state: a count of 0 and empty prices.
        updateCompoundDrawables()
        updateText()
    }

    private fun isCounterVisible(): Boolean {
        // For example, count 3 without modifiers shows the counter, but count 3 with modifiers
        // does not.
        return !haveModifiers && mCount > 0
    }

    private fun setCompoundDrawables(left: Drawable?, right: Drawable?) {
        // Uses the relative start and end slots, so decrement sits at the start and increment at
        // the end.
        TextViewCompat.setCompoundDrawablesRelativeWithIntrinsicBounds(this, left, null, right, null)
    }

    private fun updateCompoundDrawables() {
        if (isCounterVisible()) {
            setCompoundDrawables(decrementDrawable, incrementDrawable)
        } else {
            setCompoundDrawables(null, null)
        }
    }

    private fun updateText() {
        // Branch order matters: counter mode wins over modifiers, and modifiers win over a
        // discount.
        text = when {
            // Показываем "-n" и "+"
            isCounterVisible() -> {
                price
            }
            // Показываем "от n"
            haveModifiers -> {
                context.getString(R.string.catalog_button_price_from, price)
            }
            // Показываем старую и новую цены
            discountPrice.isNotEmpty() -> {
                priceWithDiscount
            }
            else -> {
                price
            }
        }
    }

    /**
     * Builds a new ripple over a 12 dp rounded shape on each access. The shape is tinted by a
     * state list, so it reacts to enabledCounterState.
     */
    private val backgroundDrawable: Drawable
        get() = RippleDrawable(
            ColorStateList.valueOf(ColorCompat.getColor(context, R.color.colorPrimary30_optional)),
            with(MaterialShapeDrawable(
                ShapeAppearanceModel.builder()
                    .setAllCornerSizes(12.dpToPx().toFloat())
                    .build()
            )) {
                setTintList(buttonBackgroundTintList)
                this
            },
            null
        )

    private val buttonBackgroundTintList: ColorStateList?
        get() = ColorCompat.getColorStateList(context, R.color.sl_catalog_button_background)

    private val buttonTextTintList: ColorStateList?
        get() = ColorCompat.getColorStateList(context, R.color.sl_catalog_button_text)

    private val decrementDrawable: Drawable?
        get() = ColorCompat.getDrawable(context, R.drawable.ic_catalog_button_decrement)

    private val incrementDrawable: Drawable?
        get() = ColorCompat.getDrawable(context, R.drawable.ic_catalog_button_increment)

    /**
     * Builds two lines: the price, then discountPrice drawn smaller, struck through and in the
     * tertiary color. For price "90" and discountPrice "100", the text is "90\n100" with all three
     * spans over indices 3 to 6.
     */
    private val priceWithDiscount: SpannedString
        get() {
            val spannableStringBuilder = SpannableStringBuilder()
            spannableStringBuilder.append(price)
            spannableStringBuilder.append("\n")
            val textColorTertiary =
                ColorCompat.getColor(context, R.color.colorTextTertiary)
            val priceColorSpan = ForegroundColorSpan(textColorTertiary)
            // All three spans start right after the newline, so they cover only the second line.
            val priceColorSpanStart = spannableStringBuilder.length
            val priceStrikethroughSpan = StrikethroughSpan()
            val priceStrikethroughSpanStart = spannableStringBuilder.length
            val priceProportionSpan = RelativeSizeSpan(0.85f)
            val priceProportionSpanStart = spannableStringBuilder.length
            spannableStringBuilder.append(discountPrice)
            spannableStringBuilder.setSpan(
                priceProportionSpan,
                priceProportionSpanStart,
                spannableStringBuilder.length,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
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
            return SpannedString(spannableStringBuilder)
        }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates has room for the custom counter state.
        val drawableState = super.onCreateDrawableState(extraSpace+1)
        if (isCounterVisible()) {
            View.mergeDrawableStates(drawableState, intArrayOf(R.attr.enabledCounterState))
        }
        return drawableState
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val superResult = super.onTouchEvent(event)
        if (event.actionMasked == MotionEvent.ACTION_UP) {
            val x = event.x
            // Если время между ACTION_DOWN и ACTION_UP больше, чем время срабатывания длинного
            // клика, не делаем ничего. Пользователь таким образом может отменить нажатие
            val duration = (event.eventTime - event.downTime).toInt()
            // A press longer than the timeout returns the parent's result without calling either
            // listener.
            if (duration > ViewConfiguration.getLongPressTimeout()) {
                return superResult
            }

            if (isCounterVisible()) {
                // A tap exactly on the midpoint matches the left range first and decrements.
                val halfWidth = width / 2f
                // Левая половина
                if (x in 0f..halfWidth) {
                    decrementListener?.onClick()
                    // Returns true whatever the parent returned; the parent's handling has already
                    // run above.
                    return true
                }
                // Правая половина
                if (x in halfWidth..width.toFloat()) {
                    incrementListener?.onClick()
                    return true
                }
            } else {
                // Without the counter, a release anywhere inside the bounds increments. A release
                // outside the bounds falls through to the parent's result.
                if (x in 0f..width.toFloat()) {
                    incrementListener?.onClick()
                    return true
                }
            }
        }
        return superResult
    }

    fun setCount(count: String) {
        // Non-numeric text is logged and leaves the count unchanged.
        try {
            setCount(count.toInt())
        } catch (e: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }

    fun setCount(count: Int) {
        this.mCount = count
    }

    fun setCount(count: Double) {
        try {
            // toInt truncates toward zero, so 2.7 becomes 2 and -0.5 becomes 0.
            setCount(count.toInt())
        } catch (e: Throwable) {
            Log.e("CatalogButton", "Can't parse String to Int")
        }
    }

    fun setDiscountPrice(discountPrice: Float?) {
        // Null clears the discount, which removes the second line of text.
        this.discountPrice = if (discountPrice != null) {
            PriceFormatter.format(discountPrice)
        } else {
            ""
        }
        updateText()
    }

    fun setDiscountPrice(discountPrice: Double?) {
        setDiscountPrice(discountPrice?.toFloat())
    }

    fun setPrice(price: Float) {
        this.price = PriceFormatter.format(price)
        updateText()
    }

    fun setPrice(price: Double) {
        this.price = PriceFormatter.format(price)
        updateText()
    }

    fun setHaveModifiers(haveModifiers:Boolean) {
        // The same value returns early and skips the text update.
        if (haveModifiers == this.haveModifiers) return
        this.haveModifiers = haveModifiers
        updateText()
    }

    fun setOnDecrementButtonClickListener(listener: OnDecrementClickListener) {
        decrementListener = listener
    }

    fun setOnIncrementButtonClickListener(listener: OnIncrementClickListener) {
        incrementListener = listener
    }

    fun interface OnDecrementClickListener {
        fun onClick()
    }

    fun interface OnIncrementClickListener {
        fun onClick()
    }
}
