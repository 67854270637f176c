package ru.obterel.android.feature.chat

import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.util.Pair
import android.util.Patterns
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.chat.model.Message
import app.ui.hide
import app.ui.show
import com.bumptech.glide.Glide
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.subjects.PublishSubject
import links.LinkSpan
import ru.obterel.android.R
import ru.obterel.android.databinding.ItemChatMessageBinding
import ru.obterel.android.databinding.ItemChatStatusBinding

/**
 * The chat's messages, newest first (the list is laid out reversed, so the newest is at the bottom),
 * and under the newest one a row with the chat's state: closed, or asking the user to rate it.
 */
class MessagesAdapter(
    private var messages: List<Message>,
    private val listener: OnMessageActionListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LinkSpan.LinkClickListener {

    interface OnMessageActionListener {
        fun onImageClick(url: String)

        /** The user gave the chat this rating (1 to 5). */
        fun onMessageShown(mId: Int)

        /** The user finished the chat (true) or went on with it (false). */
        fun onLoadAllClick(loadAll: Boolean)
    }

    /**
     * A PublishSubject: taps made while nothing subscribes to linkClicks are lost.
     */
    private val clicks = PublishSubject.create<Pair<LinkSpan.LinkType, String>>()

    /** Taps on the links (web addresses and phone numbers) in the messages. */
    val linkClicks: Observable<Pair<LinkSpan.LinkType, String>> = clicks

    private var closed = false

    /** The rating asked for, with the one given so far (0 for none); null when none is asked. */
    private var rating: Int? = null

    /**
     * When true, position 0 holds the status row and every message shifts down by one.
     */
    private val hasStatus get() = closed || rating != null

    fun setMessages(list: List<Message>) {
        messages = list
        notifyDataSetChanged()
    }

    /**
     * Closing drops any rating, so the row shows only the closed text.
     */
    fun showChatClosed() {
        closed = true
        rating = null
        notifyDataSetChanged()
    }

    /**
     * The position is stored as the rating: position 3 selects the third vote button, and 0 or
     * anything above 5 selects none.
     */
    fun showQueuePosition(position: Int) {
        closed = false
        rating = position
        notifyDataSetChanged()
    }

    fun hideChatStatus() {
        closed = false
        rating = null
        notifyDataSetChanged()
    }

    /**
     * For example, 10 messages plus a status row give 11 items.
     */
    override fun getItemCount(): Int = messages.size + if (hasStatus) 1 else 0

    override fun getItemViewType(position: Int): Int = if (hasStatus && position == 0) STATUS else MESSAGE

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == STATUS) {
            StatusHolder(ItemChatStatusBinding.inflate(inflater, parent, false))
        } else {
            MessageHolder(ItemChatMessageBinding.inflate(inflater, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is StatusHolder -> bindStatus(holder.binding)
            is MessageHolder -> bindMessage(holder.binding, if (hasStatus) position - 1 else position)
        }
    }

    private fun bindStatus(binding: ItemChatStatusBinding) {
        if (closed) {
            binding.statusText.setText(R.string.chat_closed)
            binding.voteLayout.hide()
            binding.finishLayout.hide()
            return
        }
        binding.statusText.setText(R.string.chat_rate)
        // Holders are reused, so the old buttons go before new ones are added.
        binding.voteLayout.removeAllViews()
        for (vote in 1..5) {
            val button = TextView(binding.root.context)
            button.text = vote.toString()
            // setPadding takes pixels, so the padding doesn't scale with screen density.
            button.setPadding(24, 16, 24, 16)
            button.isSelected = vote == rating
            button.setOnClickListener { listener.onMessageShown(vote) }
            binding.voteLayout.addView(button)
        }
        binding.voteLayout.show()
        binding.finishLayout.show()
        binding.finishButton.setOnClickListener { listener.onLoadAllClick(true) }
        binding.continueButton.setOnClickListener { listener.onLoadAllClick(false) }
    }

    private fun bindMessage(binding: ItemChatMessageBinding, index: Int) {
        val message = messages[index]
        // The day is shown above the first message of each day (the next item is the older one).
        val older = messages.getOrNull(index + 1)
        // The oldest message has no older one, so it always shows its date.
        if (older != null && older.date == message.date) binding.dateText.hide() else binding.dateText.show()
        binding.dateText.text = message.date

        // The cast requires contentView's parent to be a LinearLayout and throws
        // ClassCastException otherwise.
        val params = binding.contentView.layoutParams as LinearLayout.LayoutParams
        params.gravity = if (message.isOutgoing) Gravity.END else Gravity.START
        binding.contentView.layoutParams = params
        binding.contentView.setBackgroundResource(if (message.isOutgoing) R.drawable.my_message_bg else R.drawable.message_bg)

        // Only the first image attachment is shown, and the text is hidden while it is.
        val image = message.attachments?.firstOrNull { it.isImage }
        if (image != null) {
            binding.contentText.hide()
            binding.messageImage.show()
            Glide.with(binding.messageImage).load(image.url).placeholder(R.drawable.placeholder).into(binding.messageImage)
            binding.messageImage.setOnClickListener { listener.onImageClick(image.url) }
        } else {
            binding.messageImage.hide()
            binding.contentText.show()
            binding.contentText.text = linkify(message.message)
            binding.contentText.movementMethod = LinkMovementMethod.getInstance()
        }
        binding.messageTime.text = message.time
    }

    private fun linkify(text: String): SpannableString {
        val result = SpannableString(text)
        // URLs are marked first. mark skips ranges already holding a LinkSpan, so digits inside a
        // URL are not also marked as a phone.
        mark(result, Patterns.WEB_URL.matcher(text), LinkSpan.LinkType.URL)
        mark(result, Patterns.PHONE.matcher(text), LinkSpan.LinkType.PHONE)
        return result
    }

    private fun mark(text: SpannableString, matcher: java.util.regex.Matcher, type: LinkSpan.LinkType) {
        while (matcher.find()) {
            // Any overlap with an existing LinkSpan, even partial, blocks the new span.
            if (text.getSpans(matcher.start(), matcher.end(), LinkSpan::class.java).isEmpty()) {
                text.setSpan(LinkSpan(matcher.group(), type, this), matcher.start(), matcher.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    override fun onLinkClick(linkType: LinkSpan.LinkType, value: String?) {
        // Null values are dropped and never reach subscribers.
        if (value != null) clicks.onNext(Pair(linkType, value))
    }

    class MessageHolder(val binding: ItemChatMessageBinding) : RecyclerView.ViewHolder(binding.root)

    class StatusHolder(val binding: ItemChatStatusBinding) : RecyclerView.ViewHolder(binding.root)

    private companion object {
        const val STATUS = 0
        const val MESSAGE = 1
    }
}
