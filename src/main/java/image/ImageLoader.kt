package image

import android.widget.ImageView
import com.bumptech.glide.Glide
import ru.obterel.android.R

/** Loads pictures into views with Glide. */
object ImageLoader {
    /** A round avatar; the placeholder stays while it loads or when there is none. */
    fun loadAvatar(view: ImageView, url: String?) {
        // Glide.with(view) ties the load to the lifecycle of the screen holding the view, so the
        // load stops with it.
        Glide.with(view).load(url).circleCrop().placeholder(R.drawable.placeholder).into(view)
    }
}
