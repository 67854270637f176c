/*
 * A Material Chip with a size and a type, read from XML at construction and changeable later
 * through properties. Each property setter stores the value and reapplies its style at once. Size
 * styling sets text appearance, corner radius and paddings, and it needs layout params. Until they
 * exist it does nothing, so onAttachedToWindow forces wrap_content and applies it again. Type
 * styling only toggles the chip icon and close icon and sets their paddings.
 */
package app.ui.chip

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.widget.TextViewCompat
import com.google.android.material.chip.Chip
import ru.obterel.android.R

class StyledChip @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = R.attr.chipStyle
) : Chip(context, attrs, defStyleAttr) {

    /**
     * Reapplied after every setTextAppearance call, because the style's text color would otherwise
     * replace the selector.
     */
    private val textColors = ContextCompat.getColorStateList(context, R.color.selector_highlight_text)

    /**
     * During construction layoutParams is still null, so this setter only stores the value. The
     * size style takes effect on attach.
     */
    var size: ChipSize = DEFAULT_SIZE
        set(value) {
            field = value
            applySizeStyle()
        }

    /**
     * Unlike size, type styling needs no layout params, so it applies at once, even in init.
     */
    var type: ChipType = DEFAULT_TYPE
        set(value) {
            field = value
            applyTypeStyle()
        }

    init {
        val a = context.obtainStyledAttributes(attrs, R.styleable.StyledChip)

        // The XML int is used as an index into entries, so it must follow declaration order. For
        // example, 0 gives XS and 2 gives M. An out-of-range value throws. The default is the
        // current value's ordinal, 2 for M.
        size = ChipSize.entries[a.getInt(R.styleable.StyledChip_size, size.ordinal)]
        type = ChipType.entries[a.getInt(R.styleable.StyledChip_type, type.ordinal)]

        // The TypedArray must be recycled after all reads and must not be used afterwards.
        a.recycle()
    }

    private fun applySizeStyle() {
        // Guards the casts below, which throw on null params.
        if (layoutParams == null) return

        when (size) {
            ChipSize.XS -> applyExtraSmallStyle()
            ChipSize.S -> applySmallStyle()
            ChipSize.M -> applyMediumStyle()
        }
    }

    private fun applyMediumStyle() {
        TextViewCompat.setTextAppearance(this, R.style.Typography1)
        setTextColor(textColors)

        // withCornerSize returns a new model, so it must be assigned back for the radius to
        // change.
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.chip_corner_radius_xl))

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.chip_padding_vertical)
        val horizontalPadding = resources.getDimension(R.dimen.chip_padding_horizontal)

        val layoutParams = layoutParams as ViewGroup.LayoutParams

        // Vertical padding is whole pixels on the view itself. Horizontal spacing goes through
        // chipStartPadding and chipEndPadding as float values instead of the view padding.
        setPaddingRelative(
            0,
            verticalPadding,
            0,
            verticalPadding,
        )

        chipStartPadding = horizontalPadding
        chipEndPadding = horizontalPadding

        // Setting the same params object again asks the view to lay out once more with the new
        // paddings.
        setLayoutParams(layoutParams)
    }

    private fun applySmallStyle() {
        TextViewCompat.setTextAppearance(this, R.style.Typography2)
        setTextColor(textColors)

        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.chip_corner_radius_s))

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.chip_padding_vertical_s)
        val horizontalPadding = resources.getDimension(R.dimen.chip_padding_horizontal_s)

        val layoutParams = layoutParams as ViewGroup.LayoutParams

        setPaddingRelative(
            0,
            verticalPadding,
            0,
            verticalPadding,
        )

        chipStartPadding = horizontalPadding
        chipEndPadding = horizontalPadding

        setLayoutParams(layoutParams)
    }

    private fun applyExtraSmallStyle() {
        TextViewCompat.setTextAppearance(this, R.style.Typography3)
        setTextColor(textColors)

        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(resources.getDimension(R.dimen.chip_corner_radius_xs))

        val verticalPadding = resources.getDimensionPixelSize(R.dimen.chip_padding_vertical_xs)
        val horizontalPadding = resources.getDimension(R.dimen.chip_padding_horizontal_xs)

        // Unlike S and M, XS keeps the existing start and end padding and does not reassign the
        // layout params.
        setPaddingRelative(
            paddingStart,
            verticalPadding,
            paddingEnd,
            verticalPadding,
        )

        chipStartPadding = horizontalPadding
        chipEndPadding = horizontalPadding
    }

    private fun applyTypeStyle() {
        when (type) {
            ChipType.LABEL_ONLY -> applyLabelOnlyStyle()
            ChipType.RIGHT_ICON -> applyRightIconStyle()
            ChipType.LEFT_ICON -> applyLeftIconStyle()
            ChipType.TWO_ICONS -> applyTwoIconsStyle()
        }
    }

    private fun applyLabelOnlyStyle() {
        isChipIconVisible = false
        isCloseIconVisible = false
    }

    private fun applyLeftIconStyle() {
        isChipIconVisible = true
        isCloseIconVisible = false

        iconStartPadding = resources.getDimension(R.dimen.chip_icon_start_padding)
        iconEndPadding = resources.getDimension(R.dimen.chip_icon_end_padding)
    }

    private fun applyRightIconStyle() {
        isChipIconVisible = false
        isCloseIconVisible = true

        closeIconEndPadding = resources.getDimension(R.dimen.chip_icon_start_padding)
        closeIconStartPadding = resources.getDimension(R.dimen.chip_icon_end_padding)
    }

    private fun applyTwoIconsStyle() {
        isChipIconVisible = true
        isCloseIconVisible = true

        iconEndPadding = resources.getDimension(R.dimen.chip_icon_end_padding)
        closeIconStartPadding = resources.getDimension(R.dimen.chip_icon_end_padding)

        // With both icons shown, only the inner gaps next to the text remain and the outer icon
        // paddings are zeroed.
        iconStartPadding = 0f
        closeIconEndPadding = 0f
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Runs on every attach and overrides any width or height set in XML with wrap_content.
        // Size styling then runs now that params exist.
        val layoutParams = layoutParams as ViewGroup.LayoutParams
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT
        this.layoutParams = layoutParams
        applySizeStyle()
    }

    /**
     * The declaration order of both enums defines what the XML size and type integers mean.
     */
    enum class ChipSize { XS, S, M }
    enum class ChipType { LABEL_ONLY, RIGHT_ICON, LEFT_ICON, TWO_ICONS }


    companion object {
        private val DEFAULT_SIZE = ChipSize.M
        private val DEFAULT_TYPE = ChipType.LABEL_ONLY
    }
}
