package ru.obterel.android.view.component.design_system

import android.content.Context
import android.util.AttributeSet
import android.widget.EditText
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.doOnTextChanged
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

/**
 * The design system's text field: a vertical layout that holds the input and what goes with it.
 * Screens find it as the nearest such ancestor of a focused EditText. Its text, hint and error
 * state are those of the field inside.
 */
class GoulashInputLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    private val layout = TextInputLayout(context)
    private val input: EditText = TextInputEditText(layout.context)

    init {
        orientation = VERTICAL
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.hint)).apply {
            layout.hint = getText(0)
            recycle()
        }
        layout.addView(input, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        addView(layout, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var text: CharSequence?
        get() = input.text
        set(value) = input.setText(value)

    fun setText(value: CharSequence?) {
        text = value
    }

    var hint: CharSequence?
        get() = layout.hint
        set(value) {
            layout.hint = value
        }

    fun setOnTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        input.doOnTextChanged(listener)
    }

    /** A field marked in error shows a red outline until it is cleared. */
    fun setErrorState(error: Boolean) {
        layout.error = if (error) " " else null
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        input.isEnabled = enabled
    }
}
