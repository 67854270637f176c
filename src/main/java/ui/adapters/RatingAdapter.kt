/*
 * Shows products as rows with an image, a count, an optional formatted price and a rating bar.
 * User rating changes go to the constructor listener as the new star count and the row's adapter
 * position. The listener is handed to each holder in onCreateViewHolder, and each bind resets
 * every field, so a recycled holder shows only the new product.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.RatingItemBinding
import app.ui.hide
import kotlin.Function2
import products.Product
import app.cart.format.ImageLoader
import app.cart.format.PriceFormatter

class RatingAdapter(
    private val ratingChangeListener: Function2<Float, Int, Unit>
) : ListAdapter<Product, RatingAdapter.RatingViewHolder>(DIFF_CALLBACK) {

    override fun onBindViewHolder(holder: RatingViewHolder, position: Int) {
        holder.bind(getItem(position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RatingViewHolder {
        val binding =
            RatingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        return RatingViewHolder(binding, ratingListener = ratingChangeListener)
    }

    class RatingViewHolder(
        private val binding: RatingItemBinding,
        private val ratingListener: Function2<Float, Int, Unit>
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(item: Product) {
            ImageLoader.load(binding.avatar, item.imageUrl)
            binding.countText.text = item.count

            // A null price hides the field. A priced item makes it visible again, so a recycled
            // holder that gets a priced item shows the price.
            item.price?.let { price ->
                binding.nameText.visibility = View.VISIBLE
                binding.nameText.text = PriceFormatter.format(price)
            } ?: binding.nameText.hide()

            // The rating is set before the new listener is attached, so this assignment reaches
            // the previous binding's listener, if any. fromUser is false in that case, so nothing
            // is reported.
            binding.progress.rating = item.rating
            binding.progress.setOnRatingBarChangeListener { ratingBar, rating, fromUser ->
                onRatingChanged(ratingBar, rating, fromUser)
            }
        }

        private fun onRatingChanged(ratingBar: RatingBar, starCount: Float, fromUser: Boolean) {
            // Only touches by the user are passed on, and none while the row has no position.
            // Changes made in code during binding are ignored.
            if (fromUser && bindingAdapterPosition != RecyclerView.NO_POSITION) {
                // The position is read at call time, so it is the row's place in the current list
                // (for example, 2 for the third row) and not an id. The receiver must look the
                // product up by this position.
                ratingListener.invoke(starCount, bindingAdapterPosition)
            }
        }

    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Product>() {
            override fun areItemsTheSame(oldItem: Product, newItem: Product): Boolean =
                oldItem == newItem

            override fun areContentsTheSame(oldItem: Product, newItem: Product): Boolean =
                oldItem.id == newItem.id

        }

    }

}
