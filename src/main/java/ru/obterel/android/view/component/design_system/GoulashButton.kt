/*
 * Builds a button as a horizontal row: a start icon, then a frame holding the label and a progress
 * spinner, then an end icon. It is styled from XML attributes for size, variant, full width,
 * compact and enabled. The constructor reads size and variant first, because the background, text
 * size, tint lists and padding all come from them through the getters in the value-adaptation
 * region. The icon setters and the constructor call updatePadding, which picks spacing per layout
 * direction from which icons and label text are present. setLoading swaps the label and icons for
 * the spinner, blocks clicks and adds a custom drawable state, while onMeasure pins the height to
 * the chosen size.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.RippleDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat

import compat.ColorCompat
import androidx.appcompat.content.res.AppCompatResources
import ru.obterel.android.R
import com.google.android.material.shape.ShapeAppearanceModel
import com.google.android.material.shape.MaterialShapeDrawable
import app.ui.ViewUtils
import androidx.core.view.ViewCompat

class GoulashButton : LinearLayoutCompat {
    enum class Variant {
        PRIMARY, SECONDARY, GHOST, CLEAR, SELECTOR, UNSPECIFIED
    }

    enum class Size {
        L, M, S, XS, UNSPECIFIED
    }

    /**
     * Option for the start icon's tint in setStartIconTint. Default removes the tint, ButtonText
     * reuses the variant's text colors, and Custom applies the given list, which may be null.
     */
    sealed class Tint {
        object Default : Tint()
        object ButtonText : Tint()
        class Custom(val colorStateList: ColorStateList?, ) : Tint()
    }

    /**
     * Size and variant stay UNSPECIFIED unless XML sets them. An UNSPECIFIED size leaves height to
     * the parent and keeps the XML padding; an UNSPECIFIED variant is styled like PRIMARY.
     */
    private var size: Size = Size.UNSPECIFIED
    private var variant: Variant = Variant.UNSPECIFIED
    private var text: CharSequence = ""
    /**
     * Mirrored into the drawable state by onCreateDrawableState; change it only through setLoading
     * so the child views and the state stay in step.
     */
    private var loading: Boolean = false
    private var fullWidth: Boolean = false
    private var enabledAttr: Boolean = true
    private var compact: Boolean = false

    private val startIconView: ImageView
    private val endIconView: ImageView
    private val contentContainer: FrameLayout
    private val labelView: TextView
    private val loadingIndicator: ProgressBar

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        val attributes = context.obtainStyledAttributes(attrs, R.styleable.GoulashButton)
        val configuration = context.resources.configuration
        // The direction comes from the configuration so updatePadding can choose its LTR or RTL
        // branch; the children are added start, content, end, and a horizontal row reverses that
        // order in RTL.
        layoutDirection = configuration.layoutDirection
        gravity = Gravity.CENTER
        orientation = HORIZONTAL
        isClickable = true
        isFocusable = true
        setWillNotDraw(true)

        // The attribute's integer is used as an index into the enum, so XML values must follow the
        // declaration order, and an out-of-range value throws. Both size and variant must be set
        // before setupBackground, which reads them.
        size = Size.entries.toTypedArray()[
            attributes.getInt(R.styleable.GoulashButton_buttonSize, Size.UNSPECIFIED.ordinal)
        ]
        variant = Variant.entries.toTypedArray()[
            attributes.getInt(R.styleable.GoulashButton_buttonVariant, Variant.UNSPECIFIED.ordinal)
        ]
        fullWidth = attributes.getBoolean(R.styleable.GoulashButton_fullWidth, false)
        enabledAttr = attributes.getBoolean(R.styleable.GoulashButton_android_enabled, true)
        compact = attributes.getBoolean(R.styleable.GoulashButton_compact, false)
        if (isEnabled != enabledAttr) {
            isEnabled = enabledAttr
        }
        setupBackground()

        startIconView = ImageView(context)
        if (attributes.hasValue(R.styleable.GoulashButton_startIconDrawable)) {
            setStartIconDrawable(attributes.getResourceId(R.styleable.GoulashButton_startIconDrawable, 0))
        }
        // Icons are tinted with the variant's text colors, and duplicate parent state lets them
        // follow the button's pressed and disabled states.
        startIconView.imageTintList = getButtonTextTintList()
        startIconView.isDuplicateParentStateEnabled = true

        endIconView = ImageView(context)
        if (attributes.hasValue(R.styleable.GoulashButton_endIconDrawable)) {
            setEndIconDrawable(attributes.getResourceId(R.styleable.GoulashButton_endIconDrawable, 0))
        }
        endIconView.imageTintList = getButtonTextTintList()
        endIconView.isDuplicateParentStateEnabled = true

        contentContainer = FrameLayout(context)
        // Not full width: width 0 with weight 1, so the frame takes whatever space the icons
        // leave. Full width: the frame wraps its content and is centered.
        contentContainer.layoutParams = if (fullWidth) {
            FrameLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT,
                Gravity.CENTER
            )
        } else {
            LinearLayoutCompat.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }
        contentContainer.isDuplicateParentStateEnabled = true

        // Created after both icons, so getButtonTextGravity sees the icons set from XML; the later
        // icon setters do not recompute this gravity.
        labelView = createLabel()
        setText(attributes.getText(R.styleable.GoulashButton_android_text) ?: "")

        labelView.setText(text)
        // Runs once both the text and the icons are known, because its branches test both.
        updatePadding()

        loadingIndicator = createLoadingIndicator()

        contentContainer.addView(labelView)
        contentContainer.addView(loadingIndicator)

        addView(startIconView)
        addView(contentContainer)
        addView(endIconView)

        // Example: compact M gives dpToPx(14) on all sides; non-compact S gives dp16 horizontally
        // and goulash_button_vertical_padding_s vertically. UNSPECIFIED keeps whatever padding XML
        // set.
        if (size != Size.UNSPECIFIED) {
            val hPadding = getHorizontalPaddingDependsOnSize()
            val vPadding = getVerticalPaddingDependsOnSize()
            setPaddingRelative(hPadding, vPadding, hPadding, vPadding)
        }
        // Recycled last because the icon and text reads above still use the typed array.
        attributes.recycle()
    }

    private fun setupBackground() {
        // The corner radius follows size, and the shape is the ripple's content with no mask; the
        // variant's background tint list is then applied to the view background.
        val buttonBackground = MaterialShapeDrawable(
            ShapeAppearanceModel().withCornerSize(getButtonCornerRadius())
        )
        val rippleColor = ColorStateList.valueOf(ColorCompat.getColor(context, R.color.color_scheme_neutral_50))
        background = RippleDrawable(rippleColor, buttonBackground, null)

        ViewCompat.setBackgroundTintList(this, getButtonBackgroundTintList())
    }

    private fun createLabel(): TextView {
        return TextView(context).apply {
            gravity = getButtonTextGravity()
            setTypeface(typeface, android.graphics.Typeface.BOLD)
            // Bold, sized by the size setting, lining figures through the "lnum" font feature, no
            // extra font padding, and colored by variant.
            textSize = getButtonTextSize()
            fontFeatureSettings = "lnum"
            includeFontPadding = false
            setTextColor(getButtonTextTintList())
            isDuplicateParentStateEnabled = true
        }
    }

    private fun createLoadingIndicator(): ProgressBar {
        return ProgressBar(context).apply {
            // SRC_IN paints the spinner in the text color; it starts GONE and appears only while
            // loading.
            indeterminateTintMode = PorterDuff.Mode.SRC_IN
            indeterminateTintList = getButtonTextTintList()
            isDuplicateParentStateEnabled = true
            visibility = View.GONE
        }
    }

    // region padding adjustments

    private fun updatePadding() {
        // updatePadding get called in constructor before initialise content container
        if (contentContainer == null) return
        // setPadding takes absolute left and right, so RTL needs its own branch: there the start
        // icon sits on the right and its gap goes on its left side.
        when (layoutDirection) {
            View.LAYOUT_DIRECTION_RTL -> applyPaddingRtl()
            else -> applyPaddingLtr()
        }
    }

    private fun applyPaddingLtr() {
        when {
            // Icons plus text: only the frame gets side padding from getPaddingDependsOnSize,
            // which spaces the label from both icons; the icon paddings are left unchanged.
            startIconView.drawable != null && endIconView.drawable != null && labelView.text.isNotEmpty() -> {
                contentContainer.setPadding(
                    getPaddingDependsOnSize(),
                    contentContainer.paddingTop,
                    getPaddingDependsOnSize(),
                    contentContainer.paddingBottom
                )
            }
            // Two icons and no text: a gap on the start icon's right keeps the icons apart.
            startIconView.drawable != null && endIconView.drawable != null -> startIconView.setPadding(
                startIconView.paddingLeft,
                startIconView.paddingTop,
                getDrawablePaddingDependsOnSize(),
                startIconView.paddingBottom
            )
            // Start icon and text: the gap goes on the icon's right, before the label.
            startIconView.drawable != null && labelView.text.isNotEmpty() -> startIconView.setPadding(
                startIconView.paddingLeft,
                startIconView.paddingTop,
                getDrawablePaddingDependsOnSize(),
                startIconView.paddingBottom
            )
            endIconView.drawable != null && startIconView.drawable != null -> endIconView.setPadding(
                getDrawablePaddingDependsOnSize(),
                endIconView.paddingTop,
                endIconView.paddingRight,
                endIconView.paddingBottom
            )
            // End icon and text: the gap goes on the end icon's left, after the label.
            endIconView.drawable != null && labelView.text.isNotEmpty() -> endIconView.setPadding(
                getDrawablePaddingDependsOnSize(),
                endIconView.paddingTop,
                endIconView.paddingRight,
                endIconView.paddingBottom
            )
            else -> {
                // Any other mix (no icons, or one icon with no text) clears all three paddings.
                startIconView.setPadding(0, 0, 0, 0)
                endIconView.setPadding(0, 0, 0, 0)
                contentContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    private fun applyPaddingRtl() {
        when {
            // Same cases as applyPaddingLtr, with left and right swapped for the icons; the frame
            // padding is symmetric, so it is unchanged.
            startIconView.drawable != null && endIconView.drawable != null && labelView.text.isNotEmpty() -> {
                contentContainer.setPadding(
                    getPaddingDependsOnSize(),
                    contentContainer.paddingTop,
                    getPaddingDependsOnSize(),
                    contentContainer.paddingBottom
                )
            }
            startIconView.drawable != null && endIconView.drawable != null -> startIconView.setPadding(
                getDrawablePaddingDependsOnSize(),
                startIconView.paddingTop,
                startIconView.paddingRight,
                startIconView.paddingBottom
            )
            startIconView.drawable != null && labelView.text.isNotEmpty() -> startIconView.setPadding(
                getDrawablePaddingDependsOnSize(),
                startIconView.paddingTop,
                startIconView.paddingRight,
                startIconView.paddingBottom
            )
            endIconView.drawable != null && startIconView.drawable != null -> endIconView.setPadding(
                endIconView.paddingLeft,
                endIconView.paddingTop,
                getDrawablePaddingDependsOnSize(),
                endIconView.paddingBottom
            )
            endIconView.drawable != null && labelView.text.isNotEmpty() -> endIconView.setPadding(
                endIconView.paddingLeft,
                endIconView.paddingTop,
                getDrawablePaddingDependsOnSize(),
                endIconView.paddingBottom
            )
            else -> {
                startIconView.setPadding(0, 0, 0, 0)
                endIconView.setPadding(0, 0, 0, 0)
                contentContainer.setPadding(0, 0, 0, 0)
            }
        }
    }

    // endregion

    // region value adaptation

    private fun getButtonBackgroundTintList(): ColorStateList = when (variant) {
        // SECONDARY, GHOST, CLEAR and SELECTOR have their own background lists, while PRIMARY and
        // UNSPECIFIED fall through to the primary list; the !! throws if a list can't be loaded.
        Variant.SECONDARY -> AppCompatResources.getColorStateList(context, R.color.button_secondary_background)!!
        Variant.GHOST -> AppCompatResources.getColorStateList(context, R.color.button_ghost_background)!!
        Variant.CLEAR -> AppCompatResources.getColorStateList(context, R.color.button_clear_background)!!
        Variant.SELECTOR -> AppCompatResources.getColorStateList(context, R.color.button_selector_background)!!
        else -> AppCompatResources.getColorStateList(context, R.color.button_primary_background)!!
    }

    private fun getButtonCornerRadius(): Float = when (size) {
        Size.XS -> resources.getDimension(R.dimen.goulash_button_corner_radius_xs)
        Size.S -> resources.getDimension(R.dimen.goulash_button_corner_radius_s)
        Size.M -> resources.getDimension(R.dimen.goulash_button_corner_radius_m)
        else -> resources.getDimension(R.dimen.goulash_button_corner_radius_l)
    }

    /**
     * Height used by onMeasure. UNSPECIFIED maps to MATCH_PARENT, but onMeasure only calls this
     * when a size is set.
     */
    private fun getButtonSize(): Int = when (size) {
        Size.XS -> resources.getDimension(R.dimen.dp28).toInt()
        Size.S -> resources.getDimension(R.dimen.dp32).toInt()
        Size.M -> resources.getDimension(R.dimen.dp44).toInt()
        Size.L -> resources.getDimension(R.dimen.dp52).toInt()
        Size.UNSPECIFIED -> ViewGroup.LayoutParams.MATCH_PARENT
    }

    private fun getButtonTextGravity(): Int = when {
        // Two icons, or no icons, center the label.
        startIconView.drawable != null && endIconView.drawable != null -> Gravity.CENTER
        // With only a start icon the label is pushed toward it; with only an end icon it goes to
        // the end edge, also toward the icon.
        startIconView.drawable != null -> Gravity.START or Gravity.CENTER_VERTICAL
        endIconView.drawable != null -> Gravity.END or Gravity.CENTER_VERTICAL
        else -> Gravity.CENTER
    }

    /**
     * Values are in sp; L and UNSPECIFIED share 18.
     */
    private fun getButtonTextSize(): Float = when (size) {
        Size.XS -> 12f
        Size.S -> 14f
        Size.M -> 16f
        else -> 18f
    }

    private fun getButtonTextTintList(): ColorStateList = when (variant) {
        Variant.SECONDARY -> AppCompatResources.getColorStateList(context, R.color.button_secondary_text)!!
        Variant.GHOST -> AppCompatResources.getColorStateList(context, R.color.button_ghost_text)!!
        Variant.CLEAR -> AppCompatResources.getColorStateList(context, R.color.button_clear_text)!!
        // SELECTOR reuses the ghost text colors; PRIMARY and UNSPECIFIED share the primary list.
        Variant.SELECTOR -> AppCompatResources.getColorStateList(context, R.color.button_ghost_text)!!
        else -> AppCompatResources.getColorStateList(context, R.color.button_primary_text)!!
    }

    /**
     * Gap between an icon and its neighbor: 6dp for S and XS, 10dp otherwise.
     */
    private fun getDrawablePaddingDependsOnSize(): Int = when (size) {
        Size.S, Size.XS -> resources.getDimensionPixelSize(R.dimen.dp6)
        else -> resources.getDimensionPixelSize(R.dimen.dp10)
    }

    /**
     * Compact values shrink with size (L 20dp down to XS 6dp); non-compact values grow as size
     * shrinks (L 14dp up to XS 17dp). Compact M converts 14 with dpToPx rather than reading a
     * dimension resource.
     */
    private fun getHorizontalPaddingDependsOnSize(): Int = if (compact) {
        when (size) {
            Size.L -> resources.getDimensionPixelOffset(R.dimen.dp20)
            Size.M -> ViewUtils.dpToPx(14)
            Size.S  -> resources.getDimensionPixelOffset(R.dimen.dp10)
            Size.XS -> resources.getDimensionPixelOffset(R.dimen.dp6)
            Size.UNSPECIFIED -> resources.getDimensionPixelOffset(R.dimen.dp6)
        }
    } else {
        when (size) {
            Size.L -> resources.getDimensionPixelOffset(R.dimen.dp14)
            Size.M -> resources.getDimensionPixelOffset(R.dimen.dp15)
            Size.S  -> resources.getDimensionPixelOffset(R.dimen.dp16)
            Size.XS -> resources.getDimensionPixelOffset(R.dimen.dp17)
            Size.UNSPECIFIED -> resources.getDimensionPixelOffset(R.dimen.dp16)
        }
    }

    /**
     * Frame side padding when both icons and text are shown; M and L both get 10dp.
     */
    private fun getPaddingDependsOnSize(): Int = when (size) {
        Size.S, Size.XS -> resources.getDimensionPixelSize(R.dimen.dp6)
        Size.M -> resources.getDimensionPixelSize(R.dimen.dp10)
        else -> resources.getDimensionPixelSize(R.dimen.dp10)
    }

    /**
     * Compact vertical values match the compact horizontal ones, so compact buttons get equal
     * padding on all sides.
     */
    private fun getVerticalPaddingDependsOnSize(): Int = if (compact) {
        when (size) {
            Size.L -> resources.getDimensionPixelOffset(R.dimen.dp20)
            Size.M -> ViewUtils.dpToPx(14)
            Size.S  -> resources.getDimensionPixelOffset(R.dimen.dp10)
            Size.XS -> resources.getDimensionPixelOffset(R.dimen.dp6)
            Size.UNSPECIFIED -> resources.getDimensionPixelOffset(R.dimen.dp6)
        }
    } else {
        when (size) {
            Size.L -> resources.getDimensionPixelOffset(R.dimen.goulash_button_vertical_padding_l)
            Size.M -> resources.getDimensionPixelOffset(R.dimen.goulash_button_vertical_padding_m)
            Size.S  -> resources.getDimensionPixelOffset(R.dimen.goulash_button_vertical_padding_s)
            Size.XS -> resources.getDimensionPixelOffset(R.dimen.goulash_button_vertical_padding_xs)
            Size.UNSPECIFIED -> resources.getDimensionPixelOffset(R.dimen.goulash_button_vertical_padding_s)
        }
    }

    // endregion

    // region state adaptation

    private fun setGoulashButtonLoading(isLoading: Boolean) {
        // Clicks and focus are off while loading. The label goes INVISIBLE so it keeps its space
        // and the frame doesn't resize, the spinner shows in the frame, and the icons go GONE.
        // refreshDrawableState rebuilds the states so state_loading is added or removed.
        isClickable = !isLoading
        isFocusable = !isLoading
        labelView.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE
        loadingIndicator.visibility = if (isLoading) View.VISIBLE else View.GONE
        startIconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        endIconView.visibility = if (isLoading) View.GONE else View.VISIBLE
        refreshDrawableState()
    }

    // endregion

    fun getText() = text

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // One extra slot is reserved so mergeDrawableStates can append state_loading, which lets
        // color state lists react to it.
        val drawableState = super.onCreateDrawableState(extraSpace + 1)
        if (loading) {
            mergeDrawableStates(drawableState, intArrayOf(R.attr.state_loading))
        }
        return drawableState!!
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // With a size set, the height is forced EXACTLY to getButtonSize whatever the parent asks
        // (for example, M is dp44); the width spec passes through unchanged.
        val newHeightMeasureSpec = (
                if (size != Size.UNSPECIFIED)
                    MeasureSpec.makeMeasureSpec(getButtonSize(), MeasureSpec.EXACTLY)
                else
                    heightMeasureSpec
                )

        super.onMeasure(widthMeasureSpec, newHeightMeasureSpec)
    }

    /**
     * A resource id of 0 clears the icon; the view is then hidden and padding is recomputed.
     */
    fun setEndIconDrawable(drawableResId: Int) {
        setEndIconViewDrawable(
            if (drawableResId != 0)
                AppCompatResources.getDrawable(context, drawableResId)
            else
                null
        )
    }

    fun setEndIconViewDrawable(drawable: Drawable?) {
        endIconView.setImageDrawable(drawable)
        endIconView.visibility = if(drawable != null) View.VISIBLE else View.GONE
        updatePadding()
    }

    fun setLoading(isLoading: Boolean) {
        // The guard skips repeated calls with the same value, so the views and drawable state
        // change only on a real transition.
        if (loading != isLoading) {
            loading = isLoading
            setGoulashButtonLoading(loading)
        }
    }

    override fun setOnClickListener(l: OnClickListener?) {
        // While loading, the call does nothing: an earlier listener stays in place and the new one
        // is not kept.
        if (!loading) super.setOnClickListener(l)
    }

    fun setStartIconDrawable(drawableResId: Int) {
        setStartIconViewDrawable(
            if (drawableResId != 0)
                AppCompatResources.getDrawable(context, drawableResId)
            else
                null
        )
    }

    fun setStartIconTint(tint: Tint) {
        when (tint) {
            // Removing the tint shows the drawable's own colors.
            Tint.Default -> startIconView.imageTintList = null
            Tint.ButtonText -> startIconView.imageTintList = getButtonTextTintList()
            is Tint.Custom -> startIconView.imageTintList = tint.colorStateList
        }
    }

    fun setStartIconViewDrawable(drawable: Drawable?) {
        startIconView.setImageDrawable(drawable)
        startIconView.visibility = if(drawable != null) View.VISIBLE else View.GONE
        updatePadding()
    }

    /**
     * Stores the text for getText and requests layout on the label and the frame so the new width
     * is measured; padding and gravity are not recomputed here.
     */
    fun setText(value: CharSequence) {
        this.text = value
        labelView.text = value
        labelView.requestLayout()
        contentContainer.requestLayout()
    }
}
