/*
 * Styles an AppCompat checkbox with a fixed button drawable, a background selector, a text color
 * list, and optional padding and font weight read from the GoulashComponentSettings attributes.
 * The init block applies each piece once at construction, and each of the two attribute readers
 * obtains and recycles its own TypedArray.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.core.content.res.ResourcesCompat
import ru.obterel.android.R

class GoulashCheckBox(
    context: Context,
    attrs: AttributeSet?
): AppCompatCheckBox(context, attrs){
    init {
        applyButtonStyle()

        applyTextColor()

        applyPadding(attrs)

        applyTypeface(attrs)
    }

    private fun applyPadding(
        attrs: AttributeSet?
    ){
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashComponentSettings,
            0,
            0
        ).apply {
            // Index 0 of GoulashComponentSettings. When it is true, left padding becomes space_12
            // and bottom padding becomes space_10, while top and right keep their current values.
            val hasPadding = getBoolean(0, false)
            if (hasPadding) {
                setPadding(
                    resources.getDimensionPixelSize(R.dimen.space_12),
                    paddingTop,
                    paddingRight,
                    resources.getDimensionPixelSize(R.dimen.space_10)
                )
            }
        }.recycle()
    }
    private fun applyTextColor(){
        setTextColor(
            androidx.appcompat.content.res.AppCompatResources.getColorStateList(context, R.color.text_color)
        )
    }

    private fun applyTypeface(
        attrs: AttributeSet?,
    ) {
        context.obtainStyledAttributes(
            attrs,
            R.styleable.GoulashComponentSettings,
            0,
            0,
        ).apply {

            // Index 1 is used as an ordinal into FontWeight, defaulting to 0, and a value outside
            // the enum's range throws. REGULAR maps to geometria_medium and BOLD to
            // geometria_semibold.
            getInt(1, 0)
                .let { FontWeight.values()[it] }
                .run {
                    when (this) {
                        FontWeight.REGULAR -> ResourcesCompat.getFont(
                            context,
                            R.font.geometria_medium,
                        )
                        FontWeight.BOLD -> ResourcesCompat.getFont(
                            context,
                            R.font.geometria_semibold,
                        )
                    }
                }.run(::setTypeface)

        }.recycle()
    }

    private fun applyButtonStyle(){
        setButtonDrawable(
            R.drawable.design_system_goulash_checkbox_selector_24,
        )

        // The background is loaded from a color selector resource through the drawable loader.
        background = androidx.core.content.ContextCompat.getDrawable(
            context,
            R.color.design_system_goulash_checkbox_background_selector,
        )
    }


}
