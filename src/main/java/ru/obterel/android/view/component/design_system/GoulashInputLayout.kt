package ru.obterel.android.view.component.design_system

import android.content.Context
import android.text.Editable
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.LinearLayoutCompat

/**
 * The design system's text field: a vertical layout that holds the input and what goes with it.
 * Screens find it as the nearest such ancestor of a focused EditText.
 */
class GoulashInputLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    /** The input the field holds. */
    val editText: AppCompatEditText = AppCompatEditText(context)

    init {
        orientation = VERTICAL
        addView(editText, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
    }

    var hint: CharSequence?
        get() = editText.hint
        set(value) {
            editText.hint = value
        }

    val text: Editable?
        get() = editText.text

    fun setText(value: CharSequence?) = editText.setText(value)

    /** Tells when the input gains (true) or loses (false) focus. */
    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) {
        editText.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** Moves the focus into the input, with the keyboard when asked. */
    fun focusInput(showKeyboard: Boolean) {
        editText.requestFocus()
        if (showKeyboard) {
            context.getSystemService(InputMethodManager::class.java)?.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
        }
    }
}
