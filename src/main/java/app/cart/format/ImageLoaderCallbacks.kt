package app.cart.format

import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** Loads the photo and reports whether it came (onSuccess) or failed (onError). */
fun ImageLoader.load(imageView: ImageView, url: String?, onSuccess: () -> Unit, onError: () -> Unit) {
    Glide.with(imageView)
        .load(url)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                onError()
                // Returning false lets Glide go on and set the error drawable, if any, on the
                // view.
                return false
            }

            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                onSuccess()
                // Returning false means Glide still puts the image into the view; the callback
                // only observes.
                return false
            }
        })
        .into(imageView)
}
