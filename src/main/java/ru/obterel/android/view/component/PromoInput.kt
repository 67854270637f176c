/*
 * A rounded input card for entering a promo code and submitting it to a registered listener. Text
 * changes toggle the submit button and hint through a TextWatcher that also reads the card's
 * enabled state. Focus changes tint the border foreground through a colour filter. After each
 * layout that changes bounds, the field's minimum and maximum widths are recomputed from the
 * submit button's position. A layout listener then shows an ellipsis marker when the field reaches
 * that maximum.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.ColorFilter
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.core.view.isVisible
import app.ui.binding.SearchBarBinding2
import ru.obterel.android.R
import app.ui.dp
import kotlin.math.abs

class PromoInput @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyle: Int = 0
) : CardView(context, attrs, defStyle) {

    private val binding = SearchBarBinding2.inflate(LayoutInflater.from(context), this)
    /**
     * Null until a listener is set; submit clicks before that are ignored.
     */
    private var applyListener: OnApplyPromoClickListener? = null

    init {
        applyCardStyle()
        bindListeners()
    }

    private fun applyCardStyle() {
        radius = resources.getDimensionPixelOffset(R.dimen.component_required_2).toFloat()
        foreground = ContextCompat.getDrawable(context, R.drawable.component_form_border)
        cardElevation = 0f
    }

    private fun bindListeners() {
        // The watcher gets the card itself so it can read isEnabled when text changes.
        binding.edit.addTextChangedListener(InputTextWatcher(binding, this))
        // Always passes true, whether focus was gained or lost. updateForeground then picks the
        // colour from the field's current focus.
        binding.edit.setOnFocusChangeListener { _, _ -> updateForeground(true) }
        binding.submitButton.setOnClickListener {
            // Sends the raw text, untrimmed.
            applyListener?.onApply(binding.edit.text.toString())
        }
        // Show the ellipsis marker once the field has grown to its maximum width
        binding.edit.addOnLayoutChangeListener { v, left, _, right, _, _, _, _, _ ->
            val width = abs(right - left)
            // Exact equality: the marker shows only when the width matches maxWidth to the pixel.
            binding.ellipsize.isVisible = width == binding.edit.maxWidth
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // Widths are recomputed only when this card's bounds changed, because they depend on where
        // the submit button was laid out.
        if (changed) {
            updateEditWidth()
        }
    }

    /**
     * Bounds the field to end before the submit button, minus its end margin. For example, with
     * the button at 300, a margin of 8 and minWidthOffset of 32, the field gets minWidth 260 and
     * maxWidth 292.
     */
    private fun updateEditWidth() {
        with(binding) {
            val submitStart = submitButton.left
            val editMarginEnd =
                (edit.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            edit.minWidth = submitStart - editMarginEnd - minWidthOffset

            val editEndMargin = (edit.layoutParams as? ViewGroup.MarginLayoutParams)?.marginEnd ?: 0
            edit.maxWidth = submitButton.left - editEndMargin
        }
    }

    /**
     * focused true tints the border primary while the field holds focus and divider otherwise;
     * false tints it with the error colour.
     */
    fun updateForeground(focused: Boolean) {
        val foreground = foreground
        if (focused) {
            foreground?.colorFilter = if (isEditFocused) {
                tintColorFilter(ResourcesCompat.getColor(resources, R.color.component_primary, null))
            } else {
                tintColorFilter(ResourcesCompat.getColor(resources, R.color.component_divider, null))
            }
        } else {
            foreground?.colorFilter =
                tintColorFilter(ResourcesCompat.getColor(resources, R.color.component_default_input_error_text, null))
        }
    }

    /**
     * SRC_ATOP recolours only the drawable's drawn pixels, keeping its shape and transparency.
     */
    private fun tintColorFilter(@ColorInt color: Int): ColorFilter? {
        return BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
    }

    val isEditFocused: Boolean
        get() = binding.edit.isFocused

    override fun setEnabled(enabled: Boolean) {
        with(binding) {
            super.setEnabled(enabled)

            edit.isEnabled = enabled
            // Submit stays off for blank text even when the card is enabled, matching the
            // watcher's rule.
            submitButton.isEnabled = enabled && !edit.text.isNullOrBlank()
            this@PromoInput.setCardBackgroundColor(
                ContextCompat.getColor(
                    context,
                    if (enabled) R.color.component_background else R.color.component_disabled_text
                )
            )
        }
    }

    fun setLoading(loading: Boolean) {
        binding.submitButton.setLoading(loading)
    }

    fun setOnApplyPromoClickListener(listener: OnApplyPromoClickListener) {
        applyListener = listener
    }

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface OnApplyPromoClickListener {
        fun onApply(code: String)
    }

    class InputTextWatcher(private val binding: SearchBarBinding2, private val view: PromoInput) :
        TextWatcher {

        override fun afterTextChanged(editable: Editable?) {
            val input = editable.toString()
            // Blank includes whitespace-only input: "  " disables submit and shows the hint.
            val isEmpty = input.isBlank()
            binding.submitButton.isEnabled = !isEmpty && view.isEnabled
            binding.hint.isVisible = isEmpty
        }

        override fun beforeTextChanged(
            sequence: CharSequence?, start: Int, count: Int, after: Int
        ) {

        }

        override fun onTextChanged(
            sequence: CharSequence?, start: Int, before: Int, count: Int
        ) {
        }
    }

    companion object {
        private val minWidthOffset = 16.dp
    }
}
