package adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import app.catalog.CartSection
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import ru.obterel.android.databinding.ItemCartGiftBinding

/** The gift lines a promo event adds to the cart ([CartSection.SectionDetail]): photo and name. */
class HeaderDelegate : AdapterDelegate<List<Any>>() {

    /**
     * Only gift lines are claimed; cart lines and notes go to their own delegates.
     */
    override fun isForViewType(items: List<Any>, position: Int): Boolean =
        items[position] is CartSection.SectionDetail

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        ViewHolder(ItemCartGiftBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(
        items: List<Any>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>,
    ) {
        val gift = items[position] as CartSection.SectionDetail
        val binding = (holder as ViewHolder).binding
        // Photo and title are both set on every bind, so a recycled row never keeps the previous
        // gift.
        ImageLoader.load(binding.giftPhoto, gift.photo)
        binding.giftTitle.text = gift.title
    }

    private class ViewHolder(val binding: ItemCartGiftBinding) : RecyclerView.ViewHolder(binding.root)
}
