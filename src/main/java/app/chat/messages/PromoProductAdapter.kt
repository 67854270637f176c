/*
 * Renders CartSection.SectionDetail elements of a mixed list as a card from the card_with_image
 * layout. Binding sets only the title and the image and attaches no click handling.
 */
package app.chat.messages

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.obterel.android.R
import app.cart.format.ImageLoader
import app.catalog.CartSection
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate as BaseDelegateAdapter
import app.ui.binding.CardWithImageBinding
import ui.inflateView

class PromoProductAdapter : BaseDelegateAdapter<List<Any>>() {

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        PromoProductViewHolder(parent.inflateView(R.layout.card_with_image))

    /**
     * Claims positions holding a SectionDetail, and the cast in onBindViewHolder relies on this
     * check.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CartSection.SectionDetail

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        (holder as PromoProductViewHolder).bind(items[position] as CartSection.SectionDetail)
    }

    private inner class PromoProductViewHolder(containerView: View) :
        RecyclerView.ViewHolder(containerView) {

        /**
         * The binding is looked up once per holder and reused each time the recycled view is
         * rebound.
         */
        private val binding = CardWithImageBinding.bind(containerView)

        fun bind(model: CartSection.SectionDetail) {
            binding.secondText.text = model.title
            ImageLoader.load(binding.image, model.photo)
        }
    }
}
