/*
 * Styles an AppCompat radio button once, at construction. It sets a fixed selector icon and may
 * apply padding, depending on a GoulashComponentSettings attribute. It picks a font weight from
 * those same attributes, then sets a fixed text color and removes the background. Each attribute
 * read obtains and recycles its own TypedArray.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatRadioButton
import androidx.core.content.res.ResourcesCompat
import ru.obterel.android.R

class GoulashRadioButton @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet? = null,
): AppCompatRadioButton(context, attrs) {

	init {
		applyButtonDrawable()
		applyPaddingAttrs(attrs)
		applyTypefaceAttrs(attrs)
		applyTextColor()
		clearBackground()
	}

	private fun clearBackground() {
		background = null
	}

	private fun applyTypefaceAttrs(attrs: AttributeSet?) {
		context.obtainStyledAttributes(attrs, R.styleable.GoulashComponentSettings, 0, 0).also {
			val fontIndex = it.getInt(1, 0)
			// The attribute integer is used as an index into TextWeight.values(). The default 0
			// picks the first declared constant, and an index past the end throws.
			val font = TextWeight.values()[fontIndex]
			typeface = when (font) {
				TextWeight.BOLD -> ResourcesCompat.getFont(context, R.font.inter_semibold)
				TextWeight.REGULAR -> ResourcesCompat.getFont(context, R.font.inter_medium)
			}
		}.recycle()
	}

	private fun applyTextColor() {
		setTextColor(AppCompatResources.getColorStateList(context, R.color.gt_dark))
	}

	private fun applyPaddingAttrs(attrs: AttributeSet?) {
		context.obtainStyledAttributes(attrs, R.styleable.GoulashComponentSettings, 0, 0).also {
			// When the first attribute is true, left padding becomes the small dimen and bottom
			// padding the medium one. Top and right keep their current values.
			val applyPadding = it.getBoolean(0, false)
			if (applyPadding) {
				setPadding(
					it.resources.getDimensionPixelSize(R.dimen.gt_padding_small),
					paddingTop,
					paddingRight,
					it.resources.getDimensionPixelSize(R.dimen.gt_padding_medium)
				)
			}
		}.recycle()

	}

	private fun applyButtonDrawable() = setButtonDrawable(R.drawable.goulash_selector_radiobutton_icon)
}
