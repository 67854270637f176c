/*
 * Shows a list of photo URLs as full-size, center-cropped images, one ImageView per row loaded
 * through ImageLoader; setPhotos replaces the whole list.
 */
package cart.adapter

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.cart.format.ImageLoader

class PhotoAdapter : RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {
    private var photos: List<String> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
        // The holder's view is the bare ImageView itself, sized to fill the parent.
        return PhotoViewHolder(ImageView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })
    }

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        holder.bindUrl(photos[position])
    }

    override fun getItemCount(): Int = photos.size

    /**
     * Takes the new list reference as is and refreshes every row with notifyDataSetChanged, with
     * no diffing, so unchanged photos are rebound too.
     */
    fun setPhotos(photos: List<String>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    class PhotoViewHolder(private val imageView: ImageView) : RecyclerView.ViewHolder(imageView) {
        fun bindUrl(url: String) {
            ImageLoader.load(imageView, url)
        }
    }
}
