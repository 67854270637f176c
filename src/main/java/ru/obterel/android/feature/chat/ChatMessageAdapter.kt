/*
 * Shows a chat as a RecyclerView list whose first row is a photo-picker header and whose other
 * rows are message bubbles, each holding either an image attachment or text with tappable phone
 * numbers and URLs. Callers push messages through updateItems, which diffs them against the
 * current list. They drive the header through startSelection, finishSelection and resetSelection,
 * each of which only changes the shared selection fields and rebinds row 0. Header taps and
 * attachment taps go back to the caller through MessageListener. Link taps inside message text
 * come in through onLinkClick and are re-emitted on clickSubject as a type and value pair.
 */
package ru.obterel.android.feature.chat

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.text.Spannable
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.UnderlineSpan
import android.util.Pair
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ButtonRowBinding2
import app.ui.binding.ShapedRowBinding
import app.cart.format.ImageLoader
import links.LinkSpan
import app.chat.model.Message
import io.reactivex.rxjava3.subjects.PublishSubject
import ru.obterel.android.R
import app.ui.ViewUtils
import java.util.regex.Matcher
import java.util.regex.Pattern

/**
 * The listener receives header button taps, thumbnail taps and attachment taps; link taps do not
 * go to it but to clickSubject.
 */
class ChatMessageAdapter(
    messageList: List<Message>,
    private val listener: MessageListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), LinkSpan.LinkClickListener {

    // Position 0 is the photo header row, kept in the list as a null item.
    private var items: List<Message?> = (mutableListOf<Message?>(null) + messageList).toMutableList()
    /**
     * isSelectionDone is checked before isSelectionActive when binding, so after finishSelection
     * the second button row shows even though the active flag is cleared.
     */
    private var isSelectionActive = false
    private var isSelectionDone = false
    /**
     * Set by startSelection and read two ways when the header binds: as the 1-based number of the
     * one thumbnail kept in colour, where 0 means none are greyed and all are tappable, and as the
     * switch between the two caption strings at values above 3.
     */
    private var selectionLimit = 0
    /**
     * Emits every link tap from message text; as a PublishSubject it delivers only to observers
     * subscribed at the time of the tap, and the value in the pair can be null.
     */
    val clickSubject: PublishSubject<Pair<LinkSpan.LinkType, String>> = PublishSubject.create<Pair<LinkSpan.LinkType, String>>()

    fun startSelection(limit: Int) {
        isSelectionActive = true
        isSelectionDone = false
        selectionLimit = limit
        // Only the header reads the selection fields, so only row 0 is redrawn.
        this.notifyItemChanged(0)
    }

    fun resetSelection() {
        isSelectionActive = false
        isSelectionDone = false
        selectionLimit = 0
        this.notifyItemChanged(0)
    }

    fun finishSelection() {
        isSelectionActive = false
        isSelectionDone = true
        this.notifyItemChanged(0)
    }

    private fun getItem(position: Int): Message? {
        // Position 0 returns null, so callers that force a non-null Message must not pass the
        // header position.
        return items[position]
    }

    private fun isHeader(position: Int): Boolean {
        return position == 0
    }

    /**
     * newItems must not include the header; a null is prepended here so the new list has the same
     * header-at-0 shape that the diff and binding expect.
     */
    fun updateItems(newItems: List<Message?>) {
        val localList: MutableList<Message?> = mutableListOf<Message?>()
        localList.addAll(newItems)
        localList.add(0, null)
        // Both lists have null at 0, which the callback matches to itself, so the diff never
        // inserts or removes the header row.
        val diffs: DiffUtil.DiffResult = DiffUtil.calculateDiff(MessageDiffCallback(items, localList))
        diffs.dispatchUpdatesTo(this)
        items = localList
    }

    override fun getItemViewType(position: Int): Int {
        // Type 0 is the header and 1 a message; onCreateViewHolder builds a message holder for 1
        // and a header holder for anything else.
        return if (isHeader(position)) 0 else 1
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        if (holder is ImagesViewHolder) {
            // Cancel reports false and confirm reports true through onSelectionModeChanged;
            // neither changes the selection fields here.
            holder.binding.firstButton.setOnClickListener { v: View -> this.onCancelClick(v) }
            holder.binding.secondButton.setOnClickListener { v: View -> this.onConfirmClick(v) }


            // Thumbnails are numbered 1 to 5. For example, with selectionLimit 3, thumbnails 1, 2,
            // 4 and 5 are greyed and only thumbnail 3 keeps its colour, and none of them gets a
            // click listener; with 0, all are in colour and tappable.
            for ((N, imageView) in holder.imageViews.withIndex()) {
                updateImageFilter(imageView, N+1, selectionLimit)
                if (selectionLimit == 0) {
                    imageView.setOnClickListener { v: View ->
                        this.onPhotoClick(
                            N+1,
                            holder,
                            v
                        )
                    }
                } else {
                    imageView.setOnClickListener(null)
                }
            }
            if (selectionLimit == 0) {
                holder.binding.label.visibility = View.VISIBLE
                holder.binding.caption.visibility = View.GONE
            } else {
                holder.binding.label.visibility = View.INVISIBLE
                holder.binding.caption.visibility = View.VISIBLE
                // A selectionLimit of 4 or 5 picks chat_photo_required, while 1 to 3 picks
                // chat_photo_optional.
                holder.binding.caption.setText(
                    if (selectionLimit > 3) R.string.chat_photo_required else R.string.chat_photo_optional
                )
            }
            // Three states: done shows the second row, active shows the first, and otherwise both
            // rows are hidden.
            if (isSelectionDone) {
                holder.binding.secondRow.visibility = View.VISIBLE
                holder.binding.firstRow.visibility = View.GONE
            } else if (isSelectionActive) {
                holder.binding.secondRow.visibility = View.GONE
                holder.binding.firstRow.visibility = View.VISIBLE
            } else {
                holder.binding.secondRow.visibility = View.GONE
                holder.binding.firstRow.visibility = View.GONE
            }
            return
        }
        if (holder is MessageViewHolder) {
            val context = holder.binding.root.context
            // Every non-header position holds a Message, so the !! fails only if updateItems was
            // given a null.
            val message = getItem(position)!!
            // The date title is hidden when the next item in the list has the same date string,
            // and the last item always shows it. For example, if items 3 and 4 share a date, item
            // 3 hides its title and item 4's title depends on item 5.
            if (itemCount > position + 1) {
                val prevItem = getItem(position + 1)!!
                if (prevItem.date == message.date) {
                    holder.binding.titleText.visibility = View.GONE
                } else {
                    holder.binding.titleText.visibility = View.VISIBLE
                }
            } else {
                holder.binding.titleText.visibility = View.VISIBLE
            }
            val params = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT
            )
            params.gravity = if (message.isOutgoing) Gravity.END else Gravity.START
            // 16dp converted to pixels for the current screen density.
            val margin = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                16.0f,
                context.getResources().getDisplayMetrics()
            ).toInt()
            // Outgoing bubbles sit at the end with 48dp on the left and 16dp on the right, and
            // incoming ones are mirrored, so the wider gap is always on the side the bubble is not
            // aligned to; the top gets 16dp and the bottom 0.
            params.setMargins(
                if (message.isOutgoing) margin * 3 else margin,
                margin,
                if (message.isOutgoing) margin else margin * 3,
                0
            )
            holder.binding.contentLayout.setLayoutParams(params)
            holder.binding.contentLayout.setBackground(
                ContextCompat.getDrawable(
                    context,
                    if (message.isOutgoing) R.drawable.my_message_bg else R.drawable.message_bg
                )
            )
            holder.binding.titleText.text = message.date
            val urls = message.attachments
            // Only the first attachment is shown and opened on tap. With an attachment, the text
            // and time views are hidden, though the time text is still set below.
            if (urls != null && !urls.isEmpty()) {
                holder.binding.labelText.visibility = View.GONE
                holder.binding.shapedImage.visibility = View.VISIBLE
                ImageLoader.load(holder.binding.shapedImage, urls[0].url)
                ViewUtils.hide(holder.binding.valueText)
                holder.binding.shapedImage.setOnClickListener { v: View -> onImageClick(message, v) }
            } else {
                holder.binding.shapedImage.visibility = View.GONE
                holder.binding.labelText.visibility = View.VISIBLE
                holder.binding.labelText.text = this.linkifyText(context, message.message)
                ViewUtils.show(holder.binding.valueText)
            }
            holder.binding.valueText.text = message.time
            return
        }
    }

    private fun updateImageFilter(imageView: ImageView, position: Int, currentIndex: Int) {
        // currentIndex is the 1-based number of the thumbnail to keep in colour; every other
        // thumbnail gets saturation 0, which is greyscale, and a currentIndex of 0 or less clears
        // the filter on all of them.
        if (currentIndex > 0 && currentIndex != position) {
            val matrix = ColorMatrix()
            matrix.setSaturation(0.0f)
            val filter = ColorMatrixColorFilter(matrix)
            imageView.setColorFilter(filter)
        } else {
            imageView.setColorFilter(null)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        if (viewType == 1) {
            return MessageViewHolder(
                ShapedRowBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            )
        }
        return ImagesViewHolder(
            ButtonRowBinding2.inflate(LayoutInflater.from(parent.context), parent, false)
        )
    }

    private fun onCancelClick(v: View) {
        listener.onSelectionModeChanged(false)
    }

    private fun onConfirmClick(v: View) {
        listener.onSelectionModeChanged(true)
    }

    inner class MessageDiffCallback(
        private val oldList: List<Message?>,
        private val newList: List<Message?>
    ) : DiffUtil.Callback() {
        override fun getOldListSize(): Int {
            return oldList.size
        }

        override fun getNewListSize(): Int {
            return newList.size
        }

        override fun areContentsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            // Returns true for every pair, so messages matched by id never produce a change
            // notification from the diff and are not rebound by it.
            return true
        }

        override fun areItemsTheSame(
            oldItemPosition: Int,
            newItemPosition: Int
        ): Boolean {
            val oldItem: Message? = oldList[oldItemPosition]
            val newItem: Message? = newList[newItemPosition]
            // The header matches the header; otherwise items match by id.
            return (oldItem == null && newItem == null) || (oldItem != null && oldItem.id == newItem?.id)
        }
    }

    inner class MessageViewHolder(val binding: ShapedRowBinding) :
        RecyclerView.ViewHolder(binding.root)

    inner class ImagesViewHolder(val binding: ButtonRowBinding2) :
        RecyclerView.ViewHolder(binding.root) {
        /**
         * This order fixes the 1-based numbering used by updateImageFilter and onPhotoClick.
         */
        var imageViews: List<ImageView> = listOf(
            binding.icon1,
            binding.icon2,
            binding.icon3,
            binding.icon4,
            binding.icon5
        )
    }

    private fun onImageClick(message: Message, v: View) {
        // The tap listener is set only when attachments is non-empty, so the first entry exists
        // when it is bound.
        listener.onImageClick(message.attachments!![0].url)
    }

    /**
     * position is the tapped thumbnail's 1-based number. The views are changed directly and no
     * adapter field is updated, so the next bind of the header redraws from selectionLimit and
     * undoes these changes.
     */
    private fun onPhotoClick(position: Int, holder: RecyclerView.ViewHolder, v: View) {
        this.listener.onPhotoSelected(position)
        // The cast throws if the holder is not the header holder; this method is only wired up
        // from the header bind.
        holder as ChatMessageAdapter.ImagesViewHolder
        for ((N, imageView) in holder.imageViews.withIndex()) {
            updateImageFilter(imageView, N+1, position)
        }
        holder.binding.label.visibility = View.INVISIBLE
        holder.binding.caption.visibility = View.VISIBLE
        holder.binding.caption.setText(
            if (position > 3) R.string.chat_photo_required else R.string.chat_photo_optional
        )
    }

    interface MessageListener {
        fun onSelectionModeChanged(isDone: Boolean)

        fun onImageClick(uri: String)

        fun onPhotoSelected(position: Int)
    }

    /**
     * Phones are spanned first and URLs second, both over the original text. Each match gets three
     * spans on the same range: a LinkSpan calling back to this adapter, the link colour and an
     * underline.
     */
    private fun linkifyText(context: Context, text: String): Spannable {
        val result: Spannable = SpannableString(text)
        val color = ContextCompat.getColor(context, R.color.chat_link)
        val phoneMatcher: Matcher = PHONE_PATTERN.matcher(text)
        while (phoneMatcher.find()) {
            // Example: "8-000-000-00-00" strips to the 11 digits "80000000000", and dropping the
            // first digit and adding "+7" gives "+70000000000"; a match with any other digit count
            // gets no spans.
            val digits: String =
                phoneMatcher.group().replace("[^0-9]".toRegex(), "")
            // Only 11-digit numbers are linked, normalized to the +7 prefix.
            if (digits.length == 11) {
                val phone = "+7" + digits.substring(1, 11)
                result.setSpan(
                    LinkSpan(
                        phone,
                        LinkSpan.LinkType.PHONE,
                        this
                    ),
                    phoneMatcher.start(),
                    phoneMatcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                result.setSpan(
                    ForegroundColorSpan(color),
                    phoneMatcher.start(),
                    phoneMatcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
                result.setSpan(
                    UnderlineSpan(),
                    phoneMatcher.start(),
                    phoneMatcher.end(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }
        }
        val urlMatcher: Matcher = URL_PATTERN.matcher(text)
        while (urlMatcher.find()) {
            val url = urlMatcher.group()!!
            result.setSpan(
                LinkSpan(url, LinkSpan.LinkType.URL, this),
                urlMatcher.start(),
                urlMatcher.end(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                ForegroundColorSpan(color),
                urlMatcher.start(),
                urlMatcher.end(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            result.setSpan(
                UnderlineSpan(),
                urlMatcher.start(),
                urlMatcher.end(),
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }
        return result
    }

    override fun onLinkClick(linkType: LinkSpan.LinkType, value: String?) {
        // Called by each LinkSpan created in linkifyText, with the type and value it was given.
        this.clickSubject.onNext(Pair(linkType, value))
    }

    companion object {
        private val URL_PATTERN: Pattern = Pattern.compile(
            ("((ht|f)tp(s?):\\/\\/|www\\.)"
                    + "(([\\w\\-]+\\.){1,}?([\\w\\-.~]+\\/?)*"
                    + "[\\p{Alnum}.,%_=?&#\\-+()\\[\\]\\*$~@!:/{};']*)"),
            Pattern.CASE_INSENSITIVE or Pattern.MULTILINE or Pattern.DOTALL
        )
        /**
         * Needs one or more leading 8 or +7, then a run of digits, spaces and dashes, with
         * parentheses allowed only before the main run; linkifyText checks the digit count
         * afterwards.
         */
        private val PHONE_PATTERN: Pattern =
            Pattern.compile("(8|\\+7)+([\\-\\(\\)\\ \\d]*)?\\d+[\\-\\ \\d]{6,}\\d+")
        const val MAX_IMAGES = 8
    }
}
