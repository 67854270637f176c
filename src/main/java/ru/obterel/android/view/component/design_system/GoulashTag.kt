/*
 * Draws a compact text label on a MaterialShapeDrawable background. Its size sets the corner
 * radius, horizontal padding, exact height and text appearance, and its style sets the fill,
 * outline and text colors. The constructor reads size, style and selection from XML attributes,
 * then builds the background, the text appearance and the colors in that order. refreshBackground
 * and applyTextColor are the two rebuild paths, and setTagStyle reuses both. setSelected only
 * swaps the outline through updateBackgroundTint, and onMeasure forces an exact height for every
 * size except UNSPECIFIED.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.view.updatePadding
import androidx.core.widget.TextViewCompat
import compat.ColorCompat
import ru.obterel.android.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import app.main.StyleableAttrs

class GoulashTag(
    context: Context,
    attrs: AttributeSet?,
) : AppCompatTextView(context, attrs) {

    /**
     * Only assigned in init within this class, so the corners, padding, height and text appearance
     * that depend on it are fixed after construction.
     */
    private var tagSize: TagSize = TagSize.M
    private var tagStyle: TagStyle = TagStyle.DEFAULT
    /**
     * Kept apart from View's own selected flag because updateBackgroundTint and
     * onCreateDrawableState read it; setSelected writes it before calling super.
     */
    private var selected: Boolean = false

    init {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashTag).apply {
            // The integer attributes index the enum entries directly: the size default 2 maps to M
            // and the style default 0 to DEFAULT, and a value outside the entries range throws
            // IndexOutOfBoundsException.
            tagSize = TagSize.entries[getInt(1, 2)]
            tagStyle = TagStyle.entries[getInt(2, 0)]
            selected = getBoolean(0, false)

            // Runs before applyTextColor because refreshBackground applies a text appearance, and
            // setting the color afterwards replaces any color that appearance carries.
            refreshBackground()
            applyTextColor()

            // The same color list from applyTextColor also tints the compound drawables spaced by
            // this padding.
            compoundDrawablePadding = resources.getDimensionPixelSize(R.dimen.dimen_100)
            gravity = Gravity.CENTER_VERTICAL

            // Read after tagSize is set above; UNSPECIFIED gets no padding from
            // getHorizontalPadding.
            val horizontalPadding = getHorizontalPadding()
            updatePadding(
                left = horizontalPadding,
                right = horizontalPadding,
            )

            // Recycled only after every read; the helpers called above use the fields, not this
            // array.
            recycle()
        }
    }

    private fun getBackgroundColorStateList(): ColorStateList {
        ColorCompat.getColorStateList(context, getBackgroundColorRes(tagStyle)).let {
            return it
        }
    }

    private fun getBackgroundDrawable(): Drawable {
        // A new drawable on each call, so any outline set earlier by updateBackgroundTint is
        // discarded and must be applied again.
        return MaterialShapeDrawable().also {
            it.shapeAppearanceModel = getBackgroundShapeAppearanceModel()

            // Inside also, this sets the view's background tint, not a property of the drawable,
            // so the style's color list tints whatever background the view holds.
            backgroundTintList = getBackgroundColorStateList()
        }
    }

    private fun getBackgroundShapeAppearanceModel(): ShapeAppearanceModel {
        // Corner size depends on the tag size
        return ShapeAppearanceModel.builder().apply {
            setAllCornerSizes(
                when (tagSize) {
                    // M uses its own corner dimension, XS and S share the other one, and
                    // UNSPECIFIED gets square corners.
                    TagSize.M -> resources.getDimension(2131099763)
                    TagSize.UNSPECIFIED -> 0f
                    else -> resources.getDimension(2131099765)
                },
            )
        }.build()
    }

    private fun getHorizontalPadding(): Int {
        return resources.getDimensionPixelSize(
            when (tagSize) {
                // The return inside the when branch exits the function with 0 before
                // getDimensionPixelSize runs, so UNSPECIFIED never looks up a dimension.
                TagSize.XS, TagSize.S -> R.dimen.dimen_100
                TagSize.M -> R.dimen.dimen_75
                else -> return 0
            },
        )
    }

    private fun getTagHeight(): Int {
        // Called only from onMeasure, which skips it for UNSPECIFIED.
        return resources.getDimensionPixelSize(
            when (tagSize) {
                TagSize.XS -> R.dimen.dimen_content_tag_height_xs
                TagSize.S -> R.dimen.dimen_content_tag_height_s
                TagSize.M -> R.dimen.dimen_content_tag_height_m
                TagSize.UNSPECIFIED -> 0
            },
        )
    }

    private fun getTagTextColorStateList(): ColorStateList {
        ColorCompat.getColorStateList(context, getTextColorRes(tagStyle)).let {
            return it
        }
    }

    private fun getBackgroundColorRes(style: TagStyle): Int {
        return when (style) {
            TagStyle.DEFAULT -> R.color.f_2_secondary_300

            TagStyle.SUCCESS -> R.color.g_1_success_050

            TagStyle.WARNING -> R.color.g_1_warning_050

            TagStyle.ERROR -> R.color.g_1_error_050

            TagStyle.PRIMARY -> R.color.g_1_primary_050
        }
    }

    private fun getTextAppearanceRes(tagSize: TagSize): Int {
        return when (tagSize) {
            TagSize.XS -> R.style.TextTag12_Medium
            // S and M share one text appearance, so they differ only in height, padding and
            // corners.
            TagSize.S, TagSize.M -> R.style.TextTag14_Medium
            TagSize.UNSPECIFIED -> 0
        }
    }

    private fun getTextColorRes(tagStyle: TagStyle): Int {
        return when (tagStyle) {
            TagStyle.DEFAULT -> R.color.f_2_secondary_900

            TagStyle.SUCCESS -> R.color.g_1_success_600

            TagStyle.WARNING -> R.color.g_1_warning_600

            TagStyle.ERROR -> R.color.g_1_error_600

            TagStyle.PRIMARY -> R.color.g_1_primary_600
        }
    }

    private fun refreshBackground() {
        // Assigned before updateBackgroundTint, which casts the current background; the reverse
        // order would style the discarded drawable.
        background = getBackgroundDrawable()

        applyTextAppearance()

        updateBackgroundTint()
    }

    private fun applyTextAppearance() {
        setTextAppearance(context, getTextAppearanceRes(tagSize))
    }

    private fun applyTextColor() {
        getTagTextColorStateList().let {
            setTextColor(it)
            // Icons get the same state list as the text, so both change color together for each
            // state.
            TextViewCompat.setCompoundDrawableTintList(this, it)
        }
    }

    private fun updateBackgroundTint() {
        (background as? MaterialShapeDrawable)?.apply {
            // Unselected tags get an outline one density unit wide in the text color, so density
            // 2.0 gives a 2 px stroke; selected tags drop the outline and show only the fill.
            setStrokeColor(if (selected.not()) getTagTextColorStateList() else null)
            setStrokeWidth(if (selected) 0f else resources.displayMetrics.density)
        }
    }

    /**
     * Each read forces WRAP_CONTENT on both sides and mutates the stored params when present, so
     * XML widths or heights are replaced; with no params set, a new wrap-content object is
     * returned on each call.
     */
    override fun getLayoutParams(): ViewGroup.LayoutParams {
        return (
            super.getLayoutParams() ?: ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT,
            )
            ).apply {
            width = ViewGroup.LayoutParams.WRAP_CONTENT
            height = ViewGroup.LayoutParams.WRAP_CONTENT
        }
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Reserves one extra slot so state_selected can be merged in when the tag's own flag is
        // set.
        return super.onCreateDrawableState(extraSpace + 1).apply {
            if (selected) {
                View.mergeDrawableStates(this, intArrayOf(android.R.attr.state_selected))
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Width follows the parent's spec; for XS, S and M the height becomes EXACTLY the size's
        // dimension and ignores the parent, while UNSPECIFIED measures with the parent's height
        // spec.
        super.onMeasure(
            widthMeasureSpec,
            if (tagSize != TagSize.UNSPECIFIED) {
                View.MeasureSpec.makeMeasureSpec(
                    getTagHeight(),
                    View.MeasureSpec.EXACTLY,
                )
            } else {
                heightMeasureSpec
            },
        )
    }

    override fun setSelected(selected: Boolean) {
        // Stored before super.setSelected, which refreshes the drawable state and so runs
        // onCreateDrawableState with the new value.
        this.selected = selected
        updateBackgroundTint()
        super.setSelected(selected)
    }

    fun setTagStyle(style: TagStyle) {
        this.tagStyle = style
        // Stores the style, rebuilds background and text colors, and redraws.
        refreshBackground()
        applyTextColor()
        invalidate()
    }

    /**
     * XML integers index these entries, so the declaration order is part of the attribute format.
     */
    enum class TagSize {
        XS,
        S,
        M,
        UNSPECIFIED,
    }

    /**
     * XML integers index these entries; the default 0 selects DEFAULT.
     */
    enum class TagStyle {
        DEFAULT,
        SUCCESS,
        WARNING,
        ERROR,
        PRIMARY,
    }
}
