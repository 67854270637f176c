package app.ui

/** Told how many pixels of a view the open keyboard covers (0 once it is closed). */
interface KeyboardInsetListener {
    fun onKeyboardHeightChanged(height: Int)
}
