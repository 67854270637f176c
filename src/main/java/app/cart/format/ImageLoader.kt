package app.cart.format

import android.widget.ImageView
import com.bumptech.glide.Glide
import ru.obterel.android.R

/** Loads a photo by its URL into an image view; the placeholder shows while it loads, and for no URL or a failure. */
object ImageLoader {
    fun load(imageView: ImageView, url: String?) {
        Glide.with(imageView)
            .load(url)
            .placeholder(R.drawable.placeholder)
            .error(R.drawable.placeholder)
            .into(imageView)
    }
}
