/*
 * Configures a SwitchCompat from the first GoulashSwitchSettings attribute at construction. The
 * size picks the minimum width plus matching thumb and track drawables, and then the background is
 * removed.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.SwitchCompat
import ru.obterel.android.R

class GoulashSwitch @JvmOverloads constructor(
	context: Context,
	attrs: AttributeSet?
): SwitchCompat(context, attrs) {

	init {
		setSwitchSize(attrs)
		clearBackground()
	}

	private fun clearBackground() {
		background = null
	}

	private fun setSwitchSize(attrs: AttributeSet?) {
		context.obtainStyledAttributes(attrs, R.styleable.GoulashSwitchSettings, 0, 0).also {
			val sizeIndex = it.getInt(0, 0)
			// Default 0 selects the first ComponentSize entry. An index outside entries throws.
			val size = ComponentSize.entries[sizeIndex]
			when (size) {
				ComponentSize.L -> {
					setSwitchMinWidth(it.resources.getDimensionPixelSize(R.dimen.gt_switch_large))
					setThumbResource(R.drawable.goulash_selector_switch_thumb_icon_large)
					setTrackResource(R.drawable.goulash_selector_switch_track_large)
				}
				ComponentSize.M -> {
					setSwitchMinWidth(it.resources.getDimensionPixelSize(R.dimen.gt_switch_medium))
					setThumbResource(R.drawable.goulash_selector_switch_thumb_icon_medium)
					setTrackResource(R.drawable.goulash_selector_switch_track_medium)
				}
			}
		}.recycle()
	}
}
