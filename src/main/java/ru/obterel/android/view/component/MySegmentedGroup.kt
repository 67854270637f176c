package ru.obterel.android.view.component

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.core.view.children

/**
 * A row of radio buttons shown as one segmented control: the checked segment is filled with
 * [checkedBackgroundTintColor] and its text takes the checked colour, the others the unchecked one.
 */
class MySegmentedGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : RadioGroup(context, attrs) {

    var checkedBackgroundTintColor: Int = Color.TRANSPARENT
        set(value) {
            field = value
            updateSegments()
        }

    private var checkedTextColor = Color.BLACK
    private var uncheckedTextColor = Color.BLACK

    init {
        orientation = HORIZONTAL
        // RadioGroup keeps a single change listener. A later setOnCheckedChangeListener replaces
        // this one, and the segments then stop recolouring on checks.
        super.setOnCheckedChangeListener { _, _ -> updateSegments() }
    }

    fun setTextColors(checkedColor: Int, uncheckedColor: Int) {
        checkedTextColor = checkedColor
        uncheckedTextColor = uncheckedColor
        updateSegments()
    }

    private fun updateSegments() {
        // Only RadioButton children are coloured; any other child is left as it is.
        children.filterIsInstance<RadioButton>().forEach { button ->
            val checked = button.id == checkedRadioButtonId
            // Unchecked segments get a transparent tint, not a background colour of their own.
            button.backgroundTintList = ColorStateList.valueOf(if (checked) checkedBackgroundTintColor else Color.TRANSPARENT)
            button.setTextColor(if (checked) checkedTextColor else uncheckedTextColor)
        }
    }

    /** Redraws the segments, as after buttons were added or removed. */
    fun refreshItems() = updateSegments()
}
