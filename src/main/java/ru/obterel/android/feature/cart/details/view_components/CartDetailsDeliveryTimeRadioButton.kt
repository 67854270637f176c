/*
 * Builds a rounded, ripple-backed vertical card in code, holding a delivery-time radio option, an
 * optional hint line and a change button. Tapping anywhere on the card toggles the change button.
 * The radio button ignores touches, so the tap reaches the card. Callers set the label, hint and
 * checked state, and give a change-button listener that fires at most once per second. At runtime
 * the hint and the button start hidden; in the layout editor they are shown.
 */
package ru.obterel.android.feature.cart.details.view_components

import com.google.android.material.shape.MaterialShapeDrawable
import com.google.android.material.shape.ShapeAppearanceModel
import androidx.core.content.ContextCompat
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.View
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.updateMarginsRelative
import androidx.core.widget.TextViewCompat
import app.ui.ViewUtils
import androidx.core.view.ViewCompat
import ru.obterel.android.R
import ru.obterel.android.view.component.design_system.GoulashRadioButton

class CartDetailsDeliveryTimeRadioButton : LinearLayoutCompat {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val radioButton: RadioButton
    private val hintView: TextView
    private val changeButton: TextView

    /**
     * setupView runs first, to set the vertical orientation and padding. The children are then
     * added in this order, so they stack top to bottom as radio button, hint, then change button.
     */
    init {
        setupView()

        radioButton = createRadioButton()
        hintView = createHintView()
        changeButton = createChangeButton()

        addView(radioButton)
        addView(hintView)
        addView(changeButton)
    }

    private fun setupView() {
        orientation = VERTICAL
        val paddings = ViewUtils.dpToPx(16)
        setPadding(paddings, paddings, paddings, paddings)

        applyBackground()
        isClickable = true
        isFocusable = true
        // A click anywhere on the card flips the change button: a hidden button becomes visible
        // after one tap and hides again on the next.
        setOnClickListener { toggleChangeButton() }
    }

    private fun applyBackground() {
        val bgOrStroke = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(ViewUtils.dpToPx(12).toFloat()))
        val colorStates = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.orange_1))
        // The ripple uses orange_1 and has no mask, so it is bounded by the rounded shape's
        // content. The tint list set next is grey_background.
        background = RippleDrawable(colorStates, bgOrStroke, null)
        ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.grey_background))
    }

    private fun createRadioButton(): GoulashRadioButton {
        return GoulashRadioButton(context).apply {
            layoutParams =
                LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            minWidth = 0
            minHeight = 0

            // The radio button is neither clickable nor focusable, so touches fall through to the
            // card's listener and its checked state changes only through setChecked.
            isClickable = false
            isFocusable = false

            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Goulash_Body3)
            // Only the start padding is set, to 12dp; top, end and bottom keep their current
            // values.
            setPaddingRelative(ViewUtils.dpToPx(12), paddingTop, paddingEnd, paddingBottom)
            includeFontPadding = false

            // Sample text, shown only in the layout editor preview.
            if (isInEditMode) text = "Ближайшее к ~19:40"
        }
    }

    private fun createHintView(): TextView {
        return TextView(context).apply {
            val params = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
            params.updateMarginsRelative(top = ViewUtils.dpToPx(8))
            layoutParams = params
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Goulash_Caption1)
            setTextColor(ContextCompat.getColor(context, R.color.grey_1))
            // The hint starts hidden at runtime; the hint setter shows it once non-blank text
            // arrives.
            visibility = if (isInEditMode) View.VISIBLE else View.GONE

            if (isInEditMode) text = "Доставим заказ в удобный день и время"
        }
    }

    private fun createChangeButton(): TextView {
        return TextView(context).apply {
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            params.updateMarginsRelative(top = ViewUtils.dpToPx(8))
            layoutParams = params

            background = getBtnBackground()
            // The button background is tinted orange_1, while its ripple uses grey_3.
            ViewCompat.setBackgroundTintList(this, ContextCompat.getColorStateList(context, R.color.orange_1))

            val h = ViewUtils.dpToPx(16)
            val v = ViewUtils.dpToPx(11)
            setPaddingRelative(h, v, h, v)

            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Goulash_Subtitle3_Reg)

            text = context.getString(R.string.cart_details_delivery_date_d_change)

            // The button stays hidden until the card is tapped or setChangeBtnVisible(true) is
            // called.
            visibility = if (isInEditMode) View.VISIBLE else View.GONE
        }
    }

    private fun getBtnBackground(): Drawable {
        val bg = MaterialShapeDrawable(ShapeAppearanceModel().withCornerSize(ViewUtils.dpToPx(10).toFloat()))
        val states = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.grey_3))

        return RippleDrawable(states, bg, null)
    }

    /**
     * A non-null listener is wrapped so that taps within 1000 ms of the last forwarded one are
     * dropped. Null clears the button's listener.
     */
    fun setOnChangeBtnClickListener(listener: OnClickListener?) {
        if (listener != null) {
            changeButton.setOnClickListener(ThrottledClickListener(1000, listener))
        } else {
            changeButton.setOnClickListener(null)
        }
    }

    private fun toggleChangeButton() {
        setChangeBtnVisible(isChangeBtnVisible.not())
    }

    val isChangeBtnVisible: Boolean
        get() = changeButton.visibility == VISIBLE

    fun setChangeBtnVisible(visible: Boolean) {
        changeButton.visibility = if (visible) VISIBLE else View.GONE
    }

    var text: CharSequence?
        get() = radioButton.text
        set(value) {
            radioButton.text = value
        }

    fun setChecked(checked: Boolean) {
        radioButton.isChecked = checked
    }

    var hint: CharSequence?
        get() = hintView.text
        set(value) {
            hintView.text = value
            // Null, empty or whitespace-only text hides the hint. For example, " " hides it and
            // "Tomorrow" shows it.
            hintView.visibility = if (value.isNullOrBlank()) {
                View.GONE
            } else {
                View.VISIBLE
            }
        }
}
