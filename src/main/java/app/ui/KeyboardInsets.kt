package app.ui

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Reports the keyboard's height over this view's window to [listener] each time it changes (0
 * once it is closed); the insets are passed on unchanged, so the view's own inset handling still
 * runs.
 */
fun View.setKeyboardInsetListener(listener: KeyboardInsetListener) {
    var lastHeight = 0
    ViewCompat.setOnApplyWindowInsetsListener(this) { _, insets ->
        val height = insets.getInsets(WindowInsetsCompat.Type.ime()).bottom
        if (height != lastHeight) {
            lastHeight = height
            listener.onKeyboardHeightChanged(height)
        }
        insets
    }
}
