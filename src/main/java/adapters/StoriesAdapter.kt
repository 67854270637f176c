package adapters

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.shop.PromoPage
import app.ui.dpToPx
import com.bumptech.glide.Glide

/** The catalog's stories row: one cover per promo page; a tap reports the story's position. */
class StoriesAdapter(
    private val onStoryClick: (position: Int) -> Unit,
) : ListAdapter<PromoPage, StoriesAdapter.StoryViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryViewHolder {
        val view = ImageView(parent.context).apply {
            // Every cover is a fixed 96 dp square. CENTER_CROP fills it and trims the edges of
            // non-square images.
            layoutParams = RecyclerView.LayoutParams(96.dpToPx(), 96.dpToPx())
            scaleType = ImageView.ScaleType.CENTER_CROP
        }
        return StoryViewHolder(view)
    }

    override fun onBindViewHolder(holder: StoryViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    inner class StoryViewHolder(private val view: ImageView) : RecyclerView.ViewHolder(view) {
        fun bind(story: PromoPage) {
            Glide.with(view.context).load(story.image).into(view)
            view.setOnClickListener {
                // The position is read at click time, not captured at bind, so it stays right
                // after rows move. NO_POSITION, as while a row is being removed, reports nothing.
                val position = bindingAdapterPosition
                if (position != RecyclerView.NO_POSITION) onStoryClick(position)
            }
        }
    }

    private companion object {
        val DIFF = object : DiffUtil.ItemCallback<PromoPage>() {
            // Ids decide identity. A story with the same id rebinds only when equals finds a
            // difference.
            override fun areItemsTheSame(oldItem: PromoPage, newItem: PromoPage) = oldItem.id == newItem.id
            override fun areContentsTheSame(oldItem: PromoPage, newItem: PromoPage) = oldItem == newItem
        }
    }
}
