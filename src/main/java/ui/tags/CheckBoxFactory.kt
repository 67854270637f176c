/*
 * Builds checkbox views from titles. Each one is inflated from its binding layout without a parent
 * and given the title. A leading icon is then attached. Before that, the text's natural width plus
 * the icon and its padding is checked against the constructor's maxWidth, and titles that overflow
 * get two lines with an end ellipsis.
 */
package ui.tags

import compat.ColorCompat
import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import app.ui.binding.ItemCheckBoxBinding

class CheckBoxFactory(
    private val context: Context,
    private val maxWidth: Int,
) {
    fun createCheckBox(title: String): CheckBox = ItemCheckBoxBinding
        .inflate(LayoutInflater.from(context))
        .root
        .apply {
            text = title
            applyIconWithWidthLimit(this, maxWidth)
        }

    private fun createIconDrawable(): Drawable? = ColorCompat
        .getDrawable(context, 2131165483).also {
            // Bounds must be set because setCompoundDrawablesRelative draws with the drawable's
            // own bounds.
            it?.setBounds(0, 0, it.intrinsicWidth, it.intrinsicHeight)
        }

    // Lets the text wrap to two lines when text and icon together exceed the width limit
    private fun applyIconWithWidthLimit(view: TextView, widthLimit: Int) {
        val icon = createIconDrawable()
        // Measuring before the icon is attached gives the text-only width. For example, 180 text +
        // 24 icon + 8 padding = 212, which exceeds a 200 limit.
        view.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        val iconWidth = icon?.intrinsicWidth ?: 0
        val iconPadding = if (icon != null) {
            view.compoundDrawablePadding
        } else {
            0
        }
        if (view.measuredWidth + iconWidth + iconPadding > widthLimit) {
            view.maxLines = 2
            view.ellipsize = TextUtils.TruncateAt.END
        }
        view.setCompoundDrawablesRelative(icon, null, null, null)
    }
}
