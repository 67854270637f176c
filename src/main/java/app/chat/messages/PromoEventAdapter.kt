/*
 * Renders CartSection elements of a mixed list as a title plus optional subtitle, using the
 * two_text layout.
 */
package app.chat.messages

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.catalog.CartSection
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseDelegateAdapter
import app.ui.binding.TwoTextBinding
import ui.inflateView

class PromoEventAdapter : BaseDelegateAdapter<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PromoEventViewHolder(parent.inflateView(R.layout.two_text))

    /**
     * Claims any position whose element is a CartSection, so the cast in onBindViewHolder holds.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CartSection

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as PromoEventViewHolder).bind(items[position] as CartSection)
    }

    private inner class PromoEventViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        private val binding = TwoTextBinding.bind(containerView)

        fun bind(item: CartSection) {
            binding.secondText.text = item.title
            // TextUtils.isEmpty is true for both null and empty subtitles, which hides firstText.
            // Visibility is set in both directions so recycled views stay correct, and the text is
            // assigned either way.
            val emptyDescription = TextUtils.isEmpty(item.subtitle)
            binding.firstText.visibility = if (emptyDescription) View.GONE else View.VISIBLE
            binding.firstText.text = item.subtitle
        }
    }
}
