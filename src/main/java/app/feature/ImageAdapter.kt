/*
 * Shows a list of image URLs in a RecyclerView, one BigImageView per item. Each holder keeps its
 * last bound URL. If an item's subsampling view is missing or empty when it is attached again, the
 * image is shown anew from that URL. Recycling an item releases that view's image.
 */
package app.feature

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView
import com.github.piasy.biv.view.BigImageView
import com.github.piasy.biv.view.ImageViewFactory
import ru.obterel.android.R

class ImageAdapter(
    private val imageUrls: List<String>
) : RecyclerView.Adapter<ImageAdapter.ImageViewHolder>() {

    /**
     * A single factory instance is shared by every holder this adapter creates.
     */
    private val imageViewFactory: ImageViewFactory = com.github.piasy.biv.view.GlideImageViewFactory()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ImageViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.big_image_item, parent, false)
        return ImageViewHolder(view)
    }

    override fun onBindViewHolder(holder: ImageViewHolder, position: Int) {
        // Position must fall within imageUrls, whose size getItemCount reports.
        holder.bindImage(imageUrls[position])
    }

    override fun getItemCount(): Int {
        return imageUrls.size
    }

    override fun onViewAttachedToWindow(holder: ImageViewHolder) {
        super.onViewAttachedToWindow(holder)
        // Reloads only when the subsampling view is absent or holds no image, for example after
        // onViewRecycled has recycled it.
        if (holder.isImageMissing()) {
            holder.reloadImage()
        }
    }

    override fun onViewRecycled(holder: ImageViewHolder) {
        super.onViewRecycled(holder)
        holder.recycleImage()
    }

    inner class ImageViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        private val bigImageView: BigImageView = itemView.findViewById(R.id.big_image_view)
        /**
         * Set by bindImage; reloadImage depends on bindImage having set it first.
         */
        private var url: String? = null

        init {
            bigImageView.setProgressIndicator(com.github.piasy.biv.indicator.progresspie.ProgressPieIndicator())
            bigImageView.setTapToRetry(true)
            bigImageView.setImageViewFactory(imageViewFactory)
        }

        fun bindImage(url: String) {
            this.url = url
            bigImageView.showImage(Uri.parse(url))
        }

        fun recycleImage() {
            bigImageView.ssiv?.recycle()
        }

        fun isImageMissing(): Boolean {
            val ssiv: SubsamplingScaleImageView? = bigImageView.ssiv
            return ssiv == null || !ssiv.hasImage()
        }

        fun reloadImage() {
            bigImageView.showImage(Uri.parse(url))
        }
    }
}
