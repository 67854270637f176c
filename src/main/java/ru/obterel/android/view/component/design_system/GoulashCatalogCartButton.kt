/*
 * Shows a rounded, rippled cart button with the item count, the formatted total and, when the
 * order is below a minimum, a message with the missing amount in bold. Callers push values through
 * the public setters, which write into the inflated binding views; the count and total setters
 * skip the write when the text is unchanged. The loading flag is shared by setLoading and
 * setMinimumAmountVisibility. While loading, the content views are invisible, a progress view
 * appears, clicks are off and changes to the minimum-amount visibility are ignored until loading
 * ends.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.SpannedString
import android.text.style.StyleSpan
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.content.ContextCompat
import ru.obterel.android.databinding.DesignSystemGoulashCatalogCartButtonBinding
import app.cart.format.PriceFormatter
import ru.obterel.android.R
import app.ui.dp
import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel

/**
 * Кнопка с общей стоимостью заказа,
 * кол-вом данных в коризине
 * и отображение минимальной суммы заказа
 */
class GoulashCatalogCartButton(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(
    context,
    attrs
) {

    private val binding = DesignSystemGoulashCatalogCartButtonBinding.inflate(
        LayoutInflater.from(context),
        this,
    )

    /**
     * Set by setLoading after the views have switched, and read by setMinimumAmountVisibility to
     * freeze the message layout while loading.
     */
    private var loading: Boolean = false

    /**
     * Last difference rendered into the minimum-amount text. It starts at 0, so a first update
     * with a difference of 0 leaves the text untouched, and the message is hidden because 0 is not
     * above 0.
     */
    private var amountDifference: Float = 0f

    init {
        isClickable = true
        isFocusable = true

        val paddingVertical = 16.dp
        val paddingHorizontal = 16.dp

        setPadding(
            paddingVertical,
            paddingTop,
            paddingHorizontal,
            paddingBottom,
        )

        background = getBackgroundDrawable()
    }

    private fun buildMinimumAmountText(value: Float): SpannedString {
        val builder = SpannableStringBuilder()

        builder.append(context.getString(R.string.minimum_order_amount_message_header))
        builder.append(" ")

        // The start and end offsets bracket only the formatted price, so the bold span covers the
        // amount and not the header or the space.
        val startIndex = builder.length
        builder.append(PriceFormatter.format(value))
        val endIndex = builder.length

        val boldStyleSpan = StyleSpan(Typeface.BOLD)
        builder.setSpan(
            boldStyleSpan,
            startIndex,
            endIndex,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE,
        )

        // Copies the builder into an immutable spanned string that keeps the bold span.
        return SpannedString(builder)
    }

    private fun getBackgroundDrawable(): Drawable {
        // 18 dp converted to pixels by screen density, e.g. 54 px at density 3.
        val radius = 18f * resources.displayMetrics.density
        val shape = ShapeAppearanceModel
            .builder()
            .setAllCornerSizes(radius)
            .build()

        val backgroundDrawable =
            MaterialShapeDrawable(shape)
        backgroundDrawable.setTintList(
            ContextCompat.getColorStateList(
                context,
                R.color.cart_button_background,
            )
        )

        val rippleColor =
            ContextCompat.getColor(
                context,
                R.color.monochrome_500,
            )
        // The ripple in monochrome_500 draws over the rounded shape, which is tinted with the
        // cart_button_background color list; no mask layer is passed.
        return RippleDrawable(
            rippleColor.let { ColorStateList.valueOf(it) },
            backgroundDrawable,
            null,
        )
    }

    private fun setLoadingVisibility(
        loading: Boolean,
    ) {
        // isInvisible keeps each view's space, so the button keeps its size while the progress
        // view is shown.
        binding.tvToCart.isInvisible = loading
        binding.icCart.isInvisible = loading
        binding.tvCount.isInvisible = loading
        binding.tvTotalAmount.isInvisible = loading
        // A message that is gone stays gone, so ending loading cannot reveal a message that was
        // hidden.
        if (!binding.tvMinimumAmount.isGone) binding.tvMinimumAmount.isInvisible = loading
        binding.paymentProgress.isVisible = loading

        // Clicks and focus are turned off for the whole button during loading and restored
        // afterwards.
        isClickable = !loading
        isFocusable = !loading
    }

    private fun setMinimumAmountVisibility(
        visible: Boolean,
    ) {
        // While loading, visibility and margin changes are dropped, so they only take effect on a
        // later update after loading ends.
        if (loading) return

        binding.tvMinimumAmount.isVisible = visible

        // The cart icon gets an 8 dp top margin only while the message is visible, and 0
        // otherwise.
        val layoutParams = binding.icCart.layoutParams as MarginLayoutParams
        layoutParams.topMargin = if (visible) 8.dp else 0
        binding.icCart.layoutParams = layoutParams
    }

    /**
     * Обновление отображения минимальной суммы заказа.
     *
     * @param requiredAmount Required minimum
     * @param currentAmount Current amount
     */
    fun updateMinimumAmount(
        requiredAmount: Float,
        currentAmount: Float,
    ) {
        // Example: required 1000 and current 750 give 250, so a bold 250 is shown and the icon
        // moves down 8 dp; current 1200 gives -200 and the message is hidden.
        val amountDifference = requiredAmount - currentAmount

        with(binding.tvMinimumAmount) {
            // The text is rebuilt only when the difference differs from the last rendered one, by
            // exact float comparison.
            if (this@GoulashCatalogCartButton.amountDifference != amountDifference) {
                this@GoulashCatalogCartButton.amountDifference = amountDifference
                text = buildMinimumAmountText(amountDifference)
            }
        }

        setMinimumAmountVisibility(
            visible = amountDifference > 0
        )
    }

    /**
     * Установка количества товаров в корзине.
     */
    fun setCartItemCount(
        value: Int,
    ) {
        // Delegates to the string overload, so the same unchanged-text check applies.
        setCartItemCount(
            value = value.toString(),
        )
    }

    /**
     * Установка количества товаров в корзине.
     */
    fun setCartItemCount(
        value: String,
    ) {
        with(binding.tvCount) {
            if (text != value) {
                text = value
            }
        }
    }

    /**
     * Установка стоимости товаров в корзине.
     */
    fun setTotalAmount(
        value: Float,
    ) {
        with(binding.tvTotalAmount) {
            val amount = PriceFormatter.format(value)

            if (text != amount) {
                text = amount
            }
        }
    }

    /**
     * Установка сообщения с минимальной суммой заказа.
     */
    fun setMinimumAmount(
        value: SpannedString,
    ) {
        // Sets the text directly without updating the stored difference. An empty text hides the
        // message, and any other text shows it.
        binding.tvMinimumAmount.text = value
        setMinimumAmountVisibility(
            visible = value.isNotEmpty(),
        )
    }

    /**
     * Включение и выключение состояния загрузки.
     */
    fun setLoading(
        value: Boolean,
    ) {
        // The views switch first and the flag is stored afterwards; setLoadingVisibility does not
        // read the flag.
        setLoadingVisibility(value)
        loading = value
    }
}
