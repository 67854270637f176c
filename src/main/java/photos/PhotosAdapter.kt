package photos

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import ru.obterel.android.R

/** A strip of photos loaded from their URLs. */
class PhotosAdapter : RecyclerView.Adapter<PhotosAdapter.PhotoViewHolder>() {

    private var photos: List<String> = emptyList()

    /**
     * Replaces the whole list and redraws every item. The list is kept as given, so changing it
     * afterwards without calling this again leaves the item count out of step.
     */
    fun setPhotos(photos: List<String>) {
        this.photos = photos
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = photos.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder =
        PhotoViewHolder(ImageView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            scaleType = ImageView.ScaleType.CENTER_CROP
        })

    override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
        // Glide ties the request to the view, so a recycled holder's earlier load gives way to
        // this one. The placeholder shows until the image arrives.
        Glide.with(holder.image).load(photos[position]).placeholder(R.drawable.placeholder).into(holder.image)
    }

    class PhotoViewHolder(val image: ImageView) : RecyclerView.ViewHolder(image)
}
