package span

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView

object LinkUtils {
    /**
     * Shows the text and the link text after it, separated by a space; the part from start to end
     * (the link) is clickable and runs onClick.
     */
    fun setClickableSpan(textView: TextView, onClick: () -> Unit, text: String, link: String, start: Int, end: Int) {
        // start and end index into this combined string, so the link begins at text.length + 1;
        // for "Agree" and "terms", start 6 and end 11.
        val spannable = SpannableString("$text $link")
        spannable.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = onClick()
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textView.text = spannable
        // Without LinkLinkMovementMethod's touch handling, the ClickableSpan never receives taps.
        textView.movementMethod = LinkMovementMethod.getInstance()
    }
}
