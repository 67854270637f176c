/*
 * Shows a list of image URL strings as rounded, center-cropped images in a RecyclerView. Each cell
 * is a ShapeableImageView built in code, binding hands the URL to ImageLoader, and diffing treats
 * each URL string as both its identity and its content.
 */
package app.images

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader
import com.google.android.material.imageview.ShapeableImageView

/**
 * Адаптер изображений
 */
class ImageAdapter
    : ListAdapter<String, ImageAdapter.ImageViewHolder>(ImageDiffItemCallback()) {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder =
        ShapeableImageView(parent.context).also {
            it.scaleType = ImageView.ScaleType.CENTER_CROP
            // Takes the app corner radius dimension and applies it to every corner of the view's
            // current shape.
            it.shapeAppearanceModel = it.shapeAppearanceModel
                .withCornerSize(
                    it.context.resources
                        .getDimensionPixelOffset(ru.obterel.android.R.dimen.app_corner_radius)
                        .toFloat()
                )
        }.let(::ImageViewHolder)

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        holder.bindUrl(getItem(position))
    }

    /**
     * Холдер для изображения.
     */
    class ImageViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bindUrl(url: String) = ImageLoader.load(imageView, url)
    }

}

/**
 * Both checks use plain string equality, so a changed URL is diffed as one removal plus one
 * insertion rather than an in-place update.
 */
private class ImageDiffItemCallback : DiffUtil.ItemCallback<String>() {

    override fun areContentsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }

    override fun areItemsTheSame(oldItem: String, newItem: String): Boolean {
        return oldItem == newItem
    }
}
