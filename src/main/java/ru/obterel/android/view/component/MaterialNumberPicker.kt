/*
 * NumberPicker styled from XML attributes: defaults are applied first, then each attribute present
 * overrides them. Text color, text size, separator color and focusability are stored in fields and
 * pushed to the widget. On API 29 and later, text goes through the platform setters. Older
 * versions reach NumberPicker's private fields by reflection to change the input EditText, the
 * wheel Paint and the divider drawable. Reflection failures are printed and otherwise ignored,
 * which leaves the widget as it was.
 */
package ru.obterel.android.view.component

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.EditText
import android.widget.NumberPicker
import androidx.core.content.res.ResourcesCompat
import ru.obterel.android.R

class MaterialNumberPicker(
    context: Context,
    attrs: AttributeSet?
) : NumberPicker(
    context,
    attrs
) {
    /**
     * These initializers are declared above the init block, so they run before applyDefaults
     * writes the fields. Declared below it, they would reset the values set there.
     */
    private var textColor = 0
    private var textSize = 0f
    private var separatorColor = 0
    private var focusable = false

    init {
        // Defaults are applied first so attributes missing from XML keep them; attributes that are
        // present override them in the order the typed array lists them, except value, which is
        // applied last.
        applyDefaults()
        // The default style attr and res are 0, so values come only from the layout and the theme.
        // The loop visits only the indices that have a value.
        val typedArray = context.theme.obtainStyledAttributes(attrs,
            R.styleable.MaterialNumberPicker, 0, 0)
        var initialValue: Int? = null
        for (i in 0 until typedArray.indexCount) {
            when (typedArray.getIndex(i)) {
                R.styleable.MaterialNumberPicker_backgroundColor -> setBackgroundColor(
                    typedArray.getColor(
                        R.styleable.MaterialNumberPicker_backgroundColor,
                        Color.WHITE
                    )
                )
                // The value is kept and applied after the loop, once minValue/maxValue are read.
                R.styleable.MaterialNumberPicker_android_value -> initialValue =
                    typedArray.getInt(R.styleable.MaterialNumberPicker_android_value, 1)
                R.styleable.MaterialNumberPicker_android_focusable -> setFocusability(
                    typedArray.getBoolean(
                        R.styleable.MaterialNumberPicker_android_focusable,
                        false
                    )
                )
                // Example: android:maxValue="5" with no minValue gives the range 1..5, using the
                // default minimum of 1.
                R.styleable.MaterialNumberPicker_android_maxValue -> maxValue =
                    typedArray.getInt(R.styleable.MaterialNumberPicker_android_maxValue, 10)
                R.styleable.MaterialNumberPicker_android_minValue -> minValue =
                    typedArray.getInt(R.styleable.MaterialNumberPicker_android_minValue, 1)
                R.styleable.MaterialNumberPicker_separatorColor -> setSeparatorColor(
                    typedArray.getColor(
                        R.styleable.MaterialNumberPicker_separatorColor,
                        Color.GRAY
                    )
                )
                R.styleable.MaterialNumberPicker_android_textColor -> setTextColor(
                    typedArray.getColor(
                        R.styleable.MaterialNumberPicker_android_textColor,
                        Color.BLACK
                    )
                )
                // getDimension returns pixels, so a 20sp attribute at scaledDensity 3 arrives as
                // 60.
                R.styleable.MaterialNumberPicker_android_textSize -> setTextSize(
                    typedArray.getDimension(
                        R.styleable.MaterialNumberPicker_android_textSize,
                        20f
                    )
                )
                R.styleable.MaterialNumberPicker_android_wrapSelectorWheel -> wrapSelectorWheel =
                    typedArray.getBoolean(
                        R.styleable.MaterialNumberPicker_android_wrapSelectorWheel,
                        false
                    )
            }
        }
        initialValue?.let { value = it }
        typedArray.recycle()
    }

    private fun applyDefaults() {
        minValue = 1
        maxValue = 10
        value = 1
        setBackgroundColor(Color.WHITE)
        setSeparatorColor(Color.GRAY)
        setTextColor(Color.BLACK)
        setTextSize(20f)
        wrapSelectorWheel = false
        setFocusability(false)
        // Reflects into NumberPicker's private mInputText, the EditText that shows the current
        // value. It sets the rubik font with lining figures (lnum) and clears the EditText's input
        // filters.
        try {
            val selectorWheelPaintField =
                NumberPicker::class.java.getDeclaredField("mInputText")
            selectorWheelPaintField.isAccessible = true
            val editText = selectorWheelPaintField[this] as EditText
            editText.typeface = ResourcesCompat.getFont(context, R.font.rubik)
            editText.fontFeatureSettings = "lnum"
            editText.filters = arrayOfNulls(0)
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }
    }

    private fun toSp(context: Context, px: Float): Float {
        // Converts pixels to sp because EditText.textSize takes sp. Example: 60 px at
        // scaledDensity 3 gives 20 sp, which renders back as 60 px and matches the wheel Paint.
        return px / context.resources.displayMetrics.scaledDensity
    }

    fun getBuilder(): Builder? = null

    /**
     * @return separatorColor attr
     */
    fun getSeparatorColor(): Int = separatorColor

    /**
     * Updates the color of the NumberPicker's dividers (between the values selected)
     * by changing the backing Drawable for mSelectionDivider
     */
    fun setSeparatorColor(color: Int) {
        this.separatorColor = color
        // On API 29 and later, only the field is updated; the divider drawable is not touched
        // here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return
        }

        // Scans all declared fields for mSelectionDivider and swaps in a ColorDrawable of the
        // color; if no such field exists, nothing changes.
        val selectionDividerField =
            NumberPicker::class.java.declaredFields
        for (field in selectionDividerField) {
            if (field.name == "mSelectionDivider") {
                field.isAccessible = true
                try {
                    val colorDrawable = ColorDrawable(separatorColor)
                    field[this] = colorDrawable
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

                break
            }
        }
    }

    /**
     * @param color Updates the color of the values' text
     */
    override fun setTextColor(color: Int) {
        textColor = color
        // NumberPicker has its own setTextColor from API 29. Below that, the wheel Paint and the
        // input EditText are changed through reflection.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextColor(color)
        } else {
            applyTextStyleToWheel()
        }
    }

    override fun getTextColor() = this.textColor

    /**
     * @param size Changes the size of the values' text
     */
    override fun setTextSize(size: Float) {
        // The size is in pixels. It is passed as is to the platform setter or the wheel Paint, and
        // converted with toSp for the EditText.
        textSize = size
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            super.setTextSize(size)
        } else {
            applyTextStyleToWheel()
        }
    }

    /**
     * Applies the chosen text color and text size to the NumberPicker
     */
    private fun applyTextStyleToWheel() {
        var paint: Paint

        val childCount = getChildCount()

        // Stops at the first EditText child it styles. If reflection throws, the error is printed
        // and the loop moves on to the next child, so it can end with nothing changed.
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            if (child is EditText) {
                try {
                    val selectorWheelPaintField =
                        NumberPicker::class.java.getDeclaredField("mSelectorWheelPaint")
                    selectorWheelPaintField.isAccessible = true
                    paint = selectorWheelPaintField[this] as Paint
                    paint.color = textColor
                    paint.textSize = textSize
                    paint.typeface = ResourcesCompat.getFont(context, R.font.rubik)
                    paint.fontFeatureSettings = "lnum"
                    (child as EditText).setTextColor(textColor)
                    (child as EditText).typeface = ResourcesCompat.getFont(context, R.font.rubik)
                    (child as EditText).fontFeatureSettings = "lnum"
                    (child as EditText).textSize = toSp(context, textSize)
                    // Redraws so the wheel is painted with the updated Paint.
                    invalidate()
                    return
                } catch (e: NoSuchFieldException) {
                    e.printStackTrace()
                } catch (e: IllegalAccessException) {
                    e.printStackTrace()
                } catch (e: IllegalArgumentException) {
                    e.printStackTrace()
                }

            }
        }
    }

    /**
     * Blocking descendant focus keeps the inner EditText from taking focus, so the value changes
     * only through the wheel. FOCUS_AFTER_DESCENDANTS lets the EditText be focused.
     */
    private fun setFocusability(focusable: Boolean) {
        this.focusable = focusable
        if (focusable) {
            setDescendantFocusability(FOCUS_AFTER_DESCENDANTS)
        } else {
            setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS)
        }
    }

    class Builder

    companion object
}
