package ui.base

/** A screen that may handle the back key itself; true means it did. */
interface BackPressHandler {
    /**
     * Returning true means the screen consumed the back key.
     */
    fun handleBackPressed(): Boolean
}
