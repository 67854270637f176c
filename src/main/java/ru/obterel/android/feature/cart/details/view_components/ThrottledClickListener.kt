package ru.obterel.android.feature.cart.details.view_components

import android.view.View

/** Forwards a click only when more than [delayMillis] have passed since the last forwarded one. */
class ThrottledClickListener(
    private val delayMillis: Long,
    private val listener: View.OnClickListener,
) : View.OnClickListener {

    /**
     * Starting at 0 lets the first click always pass, since the current time far exceeds the 1000
     * ms window.
     */
    private var lastClickTime: Long = 0
    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Strictly greater: a click exactly delayMillis later is dropped. A wall clock set
        // backwards makes the difference negative and blocks clicks until it passes the old time.
        if (now - lastClickTime > delayMillis) {
            lastClickTime = now
            listener.onClick(v)
        }
    }
}
