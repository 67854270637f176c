package ru.obterel.android.view.component.design_system

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.LocaleList
import android.text.Editable
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.annotation.RequiresApi
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.view.children
import androidx.core.widget.doAfterTextChanged
import ru.tinkoff.decoro.watchers.FormatWatcher

/**
 * The design system's text field: a vertical layout that holds the input and what goes with it.
 * Screens find it as the nearest such ancestor of a focused EditText.
 */
class GoulashInputLayout(context: Context, attrs: AttributeSet?) : LinearLayoutCompat(context, attrs) {

    init {
        orientation = VERTICAL
    }

    /** The field's input: its EditText child. */
    private val input: EditText get() = children.filterIsInstance<EditText>().first()

    /**
     * The hint without the asterisk, so toggling the required symbol never stacks one " *" on
     * another.
     */
    private var baseHint: CharSequence? = null

    private var requiredSymbolShown = false

    /** The hint of the input; with the required symbol shown it ends with an asterisk. */
    var hint: CharSequence?
        get() = baseHint
        set(value) {
            baseHint = value
            // Example: hint "Name" with the symbol shown becomes "Name *"; a null hint stays null,
            // with no asterisk.
            input.hint = if (requiredSymbolShown && value != null) "$value *" else value
        }

    /** An invalid field is underlined in the error colour until the text changes. */
    var isInvalid: Boolean = false
        set(value) {
            field = value
            // This replaces any background the input had, and clearing the flag leaves it
            // transparent.
            input.setBackgroundColor(if (value) ERROR_COLOR else Color.TRANSPARENT)
        }

    fun setText(text: CharSequence?) {
        // Like every member that reaches input, this throws when the layout has no EditText child.
        input.setText(text)
    }

    /** The input's text. */
    val text: Editable?
        get() = input.text

    /** Tells when the input gains (true) or loses (false) focus. */
    fun setOnFocusChangeListener(listener: (Boolean) -> Unit) {
        input.setOnFocusChangeListener { _, hasFocus -> listener(hasFocus) }
    }

    /** Moves the focus into the input, with the keyboard when asked. */
    fun focusInput(showKeyboard: Boolean) {
        input.requestFocus()
        if (showKeyboard) {
            // When the service is unavailable, nothing is shown.
            context.getSystemService(InputMethodManager::class.java)?.showSoftInput(input, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    fun clearInputFocus() {
        input.clearFocus()
    }

    /** A formatting watcher (a mask) is installed on the input; any other watcher just listens to it. */
    fun setTextWatcher(watcher: TextWatcher) {
        // A FormatWatcher binds itself to the input through installOn instead of being added as a
        // plain listener.
        if (watcher is FormatWatcher) watcher.installOn(input) else input.addTextChangedListener(watcher)
    }

    /** Called with the new text after each change; a change also clears the invalid state. */
    fun setOnTextChanged(listener: (CharSequence?) -> Unit) = setOnTextChangedListener(listener)

    /** Called with each change of the text as a TextWatcher sees it; a change also clears the invalid state. */
    fun setOnTextChanged(listener: (CharSequence?, Int, Int, Int) -> Unit) {
        // Each call adds another watcher, and earlier ones keep firing.
        input.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // This is cleared before the listener runs, so a listener that flags the field
                // again leaves it flagged.
                isInvalid = false
                listener(s, start, before, count)
            }
            override fun afterTextChanged(s: Editable?) = Unit
        })
    }

    fun setErrorState(error: Boolean) {
        isInvalid = error
    }

    fun setNeedShowRequiredSymbol(show: Boolean) {
        requiredSymbolShown = show
        // Reapplies the stored hint so the asterisk shows or goes at once.
        hint = baseHint
    }

    override fun setEnabled(enabled: Boolean) {
        super.setEnabled(enabled)
        // All EditText children follow, not just the first one that input returns.
        children.filterIsInstance<EditText>().forEach { it.isEnabled = enabled }
    }

    /** Called with the text after each change of the input. */
    fun doAfterTextChanged(action: (Editable?) -> Unit) {
        input.doAfterTextChanged(action)
    }

    private companion object {
        const val ERROR_COLOR = 0x33D32F2F
    }

    /** Puts the cursor of the input at this position of its text. */
    fun setSelection(index: Int) {
        input.setSelection(index)
    }

    /** Flags the field as invalid (or clears the flag), as setErrorState does. */
    fun showError(show: Boolean) = setErrorState(show)

    /** Installs a formatting mask on the input; null leaves the input unformatted. */
    fun setFormatWatcher(watcher: FormatWatcher?) {
        // With null, nothing changes and a mask installed before stays.
        watcher?.installOn(input)
    }

    /** Called with the input's text after each change; a change also clears the invalid state. */
    fun setOnTextChangedListener(listener: (Editable?) -> Unit) {
        // As with the watcher above, each call adds a listener and never replaces one.
        input.doAfterTextChanged {
            isInvalid = false
            listener(it)
        }
    }

    /** The error message of the input, shown by the input itself until its text is edited. */
    fun setTextError(error: CharSequence?) {
        input.error = error
    }

    /** The languages the keyboard should offer for the input (API 24 and up). */
    @RequiresApi(Build.VERSION_CODES.N)
    fun setImeHintLocales(locales: LocaleList?) {
        input.imeHintLocales = locales
    }

    /** Moves the focus into the input, leaving the keyboard as it is. */
    fun requestInputFocus() {
        input.requestFocus()
    }
}
