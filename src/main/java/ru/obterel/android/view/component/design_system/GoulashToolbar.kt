/*
 * Builds a vertical toolbar with a header row and a subtitle line below it: the row holds an
 * optional start icon, a weighted title and an optional end icon. All of it is configured from one
 * styleable attribute set. The child views are lazy and are first created by the attribute
 * helpers, so they exist before layoutChildren adds them to the hierarchy. init reads the
 * attributes in separate passes in a fixed order: padding, text sizes, colors and texts, then
 * child layout, icons and the insets listener. The subtitleText setter controls the subtitle's
 * visibility and its start margin through alignTextWithIcons.
 */
package ru.obterel.android.view.component.design_system

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.view.isVisible
import compat.ColorCompat
import androidx.core.content.res.ResourcesCompat
import insets.InsetsApplier
import insets.InsetsType
import insets.applyInsetter
import margins.setHorizontalMargins
import ru.obterel.android.R
import app.main.StyleableAttrs
import app.ui.hide
import app.ui.show

class GoulashToolbar(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Lazily created; first touched by applyTextSizes during init, before layoutChildren places
     * it.
     */
    private val title: TextView by lazy {
        createTitle(context)
    }
    private val subtitle: TextView by lazy {
        createSubtitle(context)
    }
    private val startIcon: ImageView by lazy {
        createStartIcon(context)
    }
    private val endIcon: ImageView by lazy {
        createEndIcon(context)
    }

    /**
     * Every value, including null, is stored and shown; null leaves the title empty.
     */
    var titleText: String? = ""
        set(value) {
            field = value
            title.text = field
        }

    var subtitleText: String? = ""
        set(value) {
            // Null, empty or the literal string "null" hides the subtitle and leaves both the
            // field and the shown text as they were; any other value shows it, realigns margins,
            // then stores it.
            if (value.isNullOrEmpty() || value == "null") {
                subtitle.hide()
            } else {
                subtitle.show()
                alignTextWithIcons()
                field = value
                subtitle.text = field
            }
        }

    init {
        applyPaddingStyle(attrs = attrs)

        applyTextSizes(attrs = attrs)
        applyTextColors(attrs = attrs)

        // Texts come before layoutChildren and applyIconAttributes, so the alignment triggered by
        // subtitleText sees the start icon still visible with width 0 and the title without layout
        // params.
        applyTexts(attrs = attrs)
        layoutChildren()

        // Icons are set after the header row exists; a missing end drawable hides the end icon,
        // and a null start drawable makes setStartIcon hide the start icon.
        applyIconAttributes(attrs = attrs)

        applyInsetsListener(attrs = attrs)
    }

    private fun createStartIcon(context: Context) = ImageView(context)

    private fun applyIconAttributes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // When the boolean at index 2 is set, a fixed drawable resource is used instead of any
            // drawable given at index 4.
            if (getBoolean(2, false)) {
                setStartIcon(2131165503)
            } else {
                setStartIcon(getDrawable(4))
            }

            getDrawable(1)?.let {
                endIcon.setImageDrawable(it)
            } ?: run {
                endIcon.hide()
            }

            // getColorStateList returns null for an absent attribute, which clears the icon's
            // tint.
            startIcon.imageTintList = getColorStateList(3)
            endIcon.imageTintList = getColorStateList(0)
            recycle()
        }
    }

    private fun applyInsetsListener(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // The listener is attached by default because index 12 defaults to true; it is skipped
            // for MODAL, read from the same index 11 as applyPaddingStyle.
            if (getBoolean(12, true)) {
                if (ToolbarPadding.entries[getInt(11, 0)] != ToolbarPadding.MODAL) {
                    this@GoulashToolbar.applyInsetter {
                        onInsetsApplied(this)
                    }
                }
            }
            recycle()
        }
    }

    private fun onInsetsApplied(insetsApplier: InsetsApplier) {
        // Requests system-bar insets and passes the resulting type to onTypeInsetsApplied, which
        // applies them.
        insetsApplier.type(
            sysBars = true,
        ) {
            onTypeInsetsApplied(this)
        }
    }

    private fun onTypeInsetsApplied(insetsType: InsetsType) {
        insetsType.applyInsets()
    }

    private fun applyTexts(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // getString returns null for absent attributes; the title then shows nothing and the
            // subtitle setter hides the subtitle.
            titleText = getString(8)
            subtitleText = getString(5)
            recycle()
        }
    }

    private fun applyTextColors(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // The fallback colors apply only when these attributes are absent.
            title.setTextColor(getColor(9, ColorCompat.getColor(context, R.color.f_1_onsurface_900)))
            subtitle.setTextColor(getColor(6, ColorCompat.getColor(context, R.color.f_1_onsurface_400)))
            recycle()
        }
    }

    private fun applyTextSizes(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // getDimension already returns pixels, so COMPLEX_UNIT_PX keeps the sizes from being
            // scaled a second time.
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(10, resources.getDimension(R.dimen.dimen_content_textsize_210)))
            subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, getDimension(7, resources.getDimension(R.dimen.dimen_content_textsize_180)))
            recycle()
        }
    }

    private fun applyPaddingStyle(attrs: AttributeSet?) {
        context.obtainStyledAttributes(attrs, StyleableAttrs.GoulashToolbar, 0, 0).apply {
            // Uses the same index-into-entries lookup as applyInsetsListener, with default 0
            // meaning DEFAULT; both padded styles set only vertical padding and leave horizontal
            // spacing to child margins.
            val paddingStyle: ToolbarPadding = ToolbarPadding.values()[getInt(11, 0)]

            when (paddingStyle) {
                ToolbarPadding.DEFAULT -> {
                    setPadding(
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_175),
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_175),
                    )
                }

                ToolbarPadding.MODAL -> {
                    setPadding(
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_250),
                        0,
                        resources.getDimensionPixelSize(R.dimen.dimen_250),
                    )
                }

                // NONE leaves the view's existing padding untouched.
                ToolbarPadding.NONE -> {}
            }

            recycle()
        }
    }

    private fun layoutChildren() {
        orientation = VERTICAL
        // Copies the configuration's layout direction so the start and end order of the header row
        // follows the locale.
        layoutDirection = context.resources.configuration.layoutDirection

        val headerLayout =
            LinearLayout(context).apply {
                orientation = HORIZONTAL
                gravity = Gravity.CENTER_VERTICAL
                layoutParams =
                    LayoutParams(
                        LayoutParams.MATCH_PARENT,
                        LayoutParams.WRAP_CONTENT,
                    )

                startIcon.apply {
                    layoutParams = LayoutParams(
                        LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT,
                    ).apply {
                        setHorizontalMargins(
                            resources.getDimensionPixelSize(R.dimen.dimen_toolbar_start_margin),
                            0,
                        )
                    }
                    addView(this)
                }

                title.apply {
                    // Weight 1 makes the title take the row's remaining width between the two
                    // icons; the bottom margin is then set to 4 raw pixels while the other margins
                    // are kept.
                    layoutParams =
                        LayoutParams(
                            LayoutParams.MATCH_PARENT,
                            LayoutParams.WRAP_CONTENT,
                            1f,
                        ).apply {
                            setHorizontalMargins(
                                resources.getDimensionPixelSize(R.dimen.dimen_toolbar_title_start_margin),
                                resources.getDimensionPixelSize(R.dimen.dimen_toolbar_start_margin),
                            )
                            setMargins(leftMargin, topMargin, rightMargin, 4)
                        }
                    addView(this)
                }

                endIcon.apply {
                    layoutParams =
                        LayoutParams(
                            LayoutParams.WRAP_CONTENT,
                            LayoutParams.WRAP_CONTENT,
                        ).apply {
                            setHorizontalMargins(
                                0,
                                resources.getDimensionPixelSize(R.dimen.dimen_toolbar_start_margin),
                            )
                        }
                    addView(this)
                }
            }
        addView(headerLayout)

        // The subtitle is the second child of the vertical layout, so it sits below the header and
        // its margins come from alignTextWithIcons.
        addView(subtitle)
    }

    private fun createEndIcon(context: Context): ImageView = ImageView(context)

    private fun createSubtitle(context: Context): TextView {
        return TextView(context).apply {
            typeface = ResourcesCompat.getFont(context, 2131230734)

            // Explicit margin params are required because alignTextWithIcons casts the subtitle's
            // params without a null check.
            layoutParams =
                LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    LayoutParams.WRAP_CONTENT,
                ).apply {
                    setMargins(0, 0, 0, 0)
                }
        }
    }

    private fun createTitle(context: Context): TextView {
        return TextView(context).apply {
            // No layout params here; layoutChildren assigns them, so until then alignTextWithIcons
            // skips the title.
            typeface = ResourcesCompat.getFont(context, 2131230722)
        }
    }

    private fun alignTextWithIcons() {
        // With the icon visible, the margin is its width plus both start dimens; for example, a 48
        // px icon with dimens of 16 and 8 px gives 72. With the icon hidden, only the title dimen
        // applies, and before the first layout the width is 0.
        val startMargin =
            if (startIcon.isVisible) {
                startIcon.width + resources.getDimensionPixelSize(R.dimen.dimen_toolbar_start_margin) +
                    resources.getDimensionPixelSize(R.dimen.dimen_toolbar_title_start_margin)
            } else {
                resources.getDimensionPixelSize(R.dimen.dimen_toolbar_title_start_margin)
            }

        (subtitle.layoutParams as MarginLayoutParams).let { layout ->
            subtitle.layoutParams =
                layout.apply {
                    // Right and bottom margins are reset to 0; only the top margin is kept.
                    setMargins(
                        startMargin,
                        layout.topMargin,
                        0,
                        0,
                    )
                }
        }

        (title.layoutParams as? MarginLayoutParams)?.let {
            // Sets the title's left margin back to the title start dimen and keeps its other
            // margins.
            title.layoutParams =
                it.apply {
                    setMargins(
                        resources.getDimensionPixelSize(R.dimen.dimen_toolbar_title_start_margin),
                        it.topMargin,
                        it.rightMargin,
                        it.bottomMargin,
                    )
                }
        }
    }

    /**
     * Views hidden from XML still take the listener but receive no clicks while hidden.
     */
    fun setEndIconClickListener(click: View.OnClickListener) {
        endIcon.setOnClickListener(click)
    }

    fun setStartIconClickListener(click: View.OnClickListener) {
        startIcon.setOnClickListener(click)
    }

    fun setStartIcon(@DrawableRes resId: Int) {
        setStartIcon(ColorCompat.getDrawable(context, resId))
    }

    fun setStartIcon(drawable: Drawable?) {
        startIcon.apply {
            // A null drawable makes the icon GONE, so it takes no space and the title moves to the
            // row's start.
            visibility = if (drawable != null) VISIBLE else GONE
            setImageDrawable(drawable)
        }
    }
}
