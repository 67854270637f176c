package app.chat.messages

import android.text.SpannedString
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.CardItemBinding
import app.ui.binding.CardItemBinding2
import app.ui.binding.CardTextBinding
import app.ui.binding.ImageProgressCardBinding
import app.ui.binding.LoadingCardBinding
import app.ui.binding.PhotoCardBinding
import app.ui.binding.ProductCardBinding
import app.ui.binding.TextCardBinding2
import delivery.DeliveryCondition
import delivery.DeliveryLevelFormatter

/**
 * The adapter for displaying delivery conditions: [DeliveryCondition].
 *
 * @property onTermClickListener The action delegate for the clicking on the term button.
 */
class MessageAdapter(private val onTermClickListener: () -> Unit) :
    ListAdapter<DeliveryCondition, MessageAdapter.BaseHolder>(MessageAdapter.DiffCallback()) {

    private val formatter by lazy { DeliveryLevelFormatter() }
    /**
     * -1 means no scale has been received yet, so the first submit only stores it.
     */
    private var scale = -1f

    /**
     * These numbers must match the mapping in onCreateViewHolder. The when has no else branch, so
     * a new condition type will not compile until it is mapped here.
     */
    override fun getItemViewType(position: Int): Int {
        val condition = getItem(position)
        return when (condition) {
            DeliveryCondition.FreeNoMinimal -> 0
            is DeliveryCondition.FreeMinimal -> 1
            is DeliveryCondition.PaidDefault -> 2
            is DeliveryCondition.PaidLastDefault -> 3
            is DeliveryCondition.PaidLastFree -> 4
            is DeliveryCondition.PaidMinimal -> 5
            is DeliveryCondition.PaidPreFree -> 6
            is DeliveryCondition.PaidSingle -> 7
        }
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int) {
        val item = getItem(position)
        holder.bind(item)
        holder.setProgress(item.getProgress(scale))
    }

    override fun onBindViewHolder(holder: BaseHolder, position: Int, payloads: MutableList<Any>) {
        // Only the first payload is checked. Texts are rebound too because the formatter output
        // also depends on scale. Any other payload falls back to a full bind.
        if (payloads.isNotEmpty() && payloads.first() == UPDATE_PROGRESS) {
            val item = getItem(position)
            holder.bind(item)
            holder.setProgress(item.getProgress(scale))
        } else {
            super.onBindViewHolder(holder, position, payloads)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder {
        val inflater = LayoutInflater.from(parent.context)
        // PaidSingle (type 7) is handled by the else branch.
        val holder = when (viewType) {
            0 -> EmptyHolder(CardTextBinding.inflate(inflater, parent, false))
            1 -> ShortProgressHolder(LoadingCardBinding.inflate(inflater, parent, false))
            2 -> DetailedProgressHolder(CardItemBinding2.inflate(inflater, parent, false))
            3 -> TitleProgressHolder(ProductCardBinding.inflate(inflater, parent, false))
            4 -> TitleOnlyHolder(PhotoCardBinding.inflate(inflater, parent, false))
            5 -> DescriptionProgressHolder(ImageProgressCardBinding.inflate(inflater, parent, false))
            6 -> FullProgressHolder(CardItemBinding2.inflate(inflater, parent, false))
            else -> TitleTextHolder(TextCardBinding2.inflate(inflater, parent, false))
        }
        return holder
    }

    /**
     * Replaces the content of this adapter with the specified list.
     *
     * @param list The list and item order to display.
     * @param newScale The product sum scale.
     * @see submitList
     */
    fun submitListWithScale(list: List<DeliveryCondition>, newScale: Float) {
        // A scale change can leave items equal, so DiffUtil alone would not redraw progress. Every
        // current row gets UPDATE_PROGRESS before submitList runs, so those notifications target
        // the list on screen.
        if (scale != newScale) {
            // The first scale is set without per-row notifications because rows bound later
            // already read it.
            if (scale != -1f) {
                scale = newScale
                (0 until currentList.size).forEach { notifyItemChanged(it, UPDATE_PROGRESS) }
            } else {
                scale = newScale
            }
        }
        submitList(list)
    }

    /**
     * The [DiffUtil.Callback] for differential updates of the list.
     */
    class DiffCallback : DiffUtil.ItemCallback<DeliveryCondition>() {

        /**
         * Rows are identified by full equality, so any field change is treated as a new item.
         */
        override fun areItemsTheSame(oldItem: DeliveryCondition, newItem: DeliveryCondition): Boolean {
            return oldItem == newItem
        }

        /**
         * Contents are compared by hash code only.
         */
        override fun areContentsTheSame(oldItem: DeliveryCondition, newItem: DeliveryCondition): Boolean {
            return oldItem.hashCode() == newItem.hashCode()
        }
    }

    /**
     * The base ViewHolder.
     *
     * @property root The item layout.
     */
    abstract inner class BaseHolder(private val root: View, clickable: Boolean) :
        RecyclerView.ViewHolder(root) {

        /**
         * Every tap on a clickable row calls the same listener. No position or item is passed to
         * it.
         */
        init {
            if (clickable) root.setOnClickListener {
                onTermClickListener.invoke()
            }
        }

        /**
         * Bind an item of [DeliveryCondition].
         */
        fun bind(item: DeliveryCondition) {
            // Both texts depend on scale, so they must be rebuilt whenever scale changes, not only
            // when the item changes.
            val title = formatter.formatLevelText(root.context, item, scale)
            val description = formatter.formatStatusSpan(root.context, item, scale)
            bindTexts(title, description)
        }

        /**
         * Bind text fields of [DeliveryCondition].
         */
        protected abstract fun bindTexts(title: String, description: SpannedString)

        /**
         * Updates the current progress of the view.
         */
        abstract fun setProgress(progress: Int)
    }

    /**
     * The holder for displaying delivery that is free from the minimum order.
     *
     * @param binding See [CardTextBinding].
     */
    inner class EmptyHolder(binding: CardTextBinding) : BaseHolder(binding.root, false) {

        /**
         * This layout shows no item-dependent text or progress.
         */
        override fun bindTexts(title: String, description: SpannedString) {}

        override fun setProgress(progress: Int) {}
    }

    /**
     * The holder for displaying delivery that has no certain term.
     *
     * @property binding See [LoadingCardBinding].
     */
    inner class ShortProgressHolder(private val binding: LoadingCardBinding) :
        BaseHolder(binding.root, false) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.titleText.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.progress = progress
        }
    }

    /**
     * The holder for displaying delivery with certain term, minimum order, free delivery order.
     *
     * @property binding See [CardItemBinding].
     */
    inner class DetailedProgressHolder(private val binding: CardItemBinding2) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.subtitle.text = title
            binding.title.text = description
        }

        override fun setProgress(progress: Int) {
            binding.progress.progress = progress
        }
    }

    /**
     * The holder for displaying delivery that continues after free delivery from order size.
     *
     * @property binding See [ProductCardBinding].
     */
    inner class TitleProgressHolder(private val binding: ProductCardBinding) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.priceText.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.progress = progress
        }
    }

    /**
     * The holder for displaying delivery that has no term, but has free delivery from order size.
     *
     * @property binding See [PhotoCardBinding].
     */
    inner class TitleOnlyHolder(private val binding: PhotoCardBinding) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.subtitleView.text = title
        }

        /**
         * This layout has no progress bar.
         */
        override fun setProgress(progress: Int) {}
    }

    /**
     * The holder for displaying delivery that no longer has free delivery from order size,
     * but continues with progress.
     *
     * @property binding See [ImageProgressCardBinding].
     */
    inner class DescriptionProgressHolder(private val binding: ImageProgressCardBinding) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.titleView.text = title
        }

        override fun setProgress(progress: Int) {
            binding.progressBar.progress = progress
        }
    }

    /**
     * The holder for displaying delivery that has no term, but has certain minimum.
     *
     * @property binding See [TextCardBinding2].
     */
    inner class TitleTextHolder(private val binding: TextCardBinding2) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.textView.text = title
        }

        /**
         * This layout has no progress bar.
         */
        override fun setProgress(progress: Int) {}
    }

    /**
     * The holder for displaying delivery with certain term and certain minimum order.
     *
     * @property binding See [CardItemBinding2].
     */
    inner class FullProgressHolder(private val binding: CardItemBinding2) :
        BaseHolder(binding.root, true) {

        override fun bindTexts(title: String, description: SpannedString) {
            binding.subtitle.text = title
            binding.title.text = description
        }

        override fun setProgress(progress: Int) {
            binding.progress.progress = progress
        }
    }

    companion object {

        /**
         * The value only marks the payload and is compared with payloads.first().
         */
        private const val UPDATE_PROGRESS = 14
    }
}
