package links

import android.text.style.ClickableSpan
import android.view.View

/** A link in a chat message (a web address or a phone number); a tap hands its value to the listener. */
class LinkSpan(
    private val value: String?,
    private val type: LinkType,
    private val listener: LinkClickListener,
) : ClickableSpan() {

    enum class LinkType { URL, PHONE }

    interface LinkClickListener {
        fun onLinkClick(linkType: LinkType, value: String?)
    }

    override fun onClick(widget: View) {
        // The listener gets the raw value, which may be null; the span opens nothing itself.
        listener.onLinkClick(type, value)
    }
}
