/*
 * Shows a single-line, chip-styled bonus label whose compound icons depend on its text and a
 * register-bonus flag. Defaults (text appearance, background, 4dp spacing) are applied once in
 * init. Each text change or flag change re-runs updateIcons, which picks an icon pair and passes
 * it to applyIcons for tinting and placement.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.widget.TextViewCompat

import compat.ColorCompat
import ru.obterel.android.R
import app.ui.ViewUtils

class GoulashBonusesView(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    private var showRegisterBonus: Boolean = false

    private val textColor: ColorStateList? = ColorCompat.getColorStateList(context, R.color.color_font_primary)
    private val highlightTextColor: ColorStateList? = ColorCompat.getColorStateList(context, R.color.color_font_active)
    private val startIcon: Drawable? = ColorCompat.getDrawable(context, R.drawable.ic_badge_16)
    private val registerIcon: Drawable? = ColorCompat.getDrawable(context, R.drawable.ic_star_16)

    fun setShowRegisterBonus(show: Boolean) {
        showRegisterBonus = show
        updateIcons()
    }

    private fun applyDefaults() {
        TextViewCompat.setTextAppearance(this, R.style.TextAppearance_Goulash_Chip)
        setTextColor(textColor)
        setBackgroundResource(R.drawable.bg_bonuses)
        // One 4dp pixel value is used both for the gap beside the icon and for padding on all four
        // sides.
        ViewUtils.dpToPx(4).also {
            compoundDrawablePadding = it
            setPadding(it, it, it, it)
        }

        setMaxLines(1)
    }

    private fun updateIcons() {
        when {
            // The flag is checked first, so when it is set the register icon leads and the badge
            // trails, whatever the text length.
            showRegisterBonus -> applyIcons(registerIcon, startIcon)
            // Example: "12 345" has 6 characters, so it gets no icons; "1 000" has 5, so it gets
            // the badge at the start.
            text.length >= MAX_TEXT_LENGTH -> applyIcons(null, null)
            else -> applyIcons(startIcon, null)
        }
    }

    private fun applyIcons(start: Drawable?, end: Drawable?) {
        // Only the register pair has both icons, so only that pair gets the highlight tint; only
        // the start drawable is tinted here.
        val tintStateList = if (start == null || end == null) textColor else highlightTextColor
        start?.setTintList(tintStateList)
        setCompoundDrawablesRelativeWithIntrinsicBounds(start, null, end, null)
    }

    override fun setText(text: CharSequence?, type: BufferType?) {
        // Null becomes an empty string, so updateIcons can read text.length.
        super.setText(text ?: "", type)
        updateIcons()
    }

    companion object {
        private const val MAX_TEXT_LENGTH = 6
    }

    /**
     * This block comes after the property initializers, so the colors and drawables are already
     * loaded when it runs.
     */
    init {
        applyDefaults()
        updateIcons()
    }
}
