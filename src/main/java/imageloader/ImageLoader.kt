package imageloader

import com.github.piasy.biv.BigImageViewer
import com.github.piasy.biv.loader.glide.GlideImageLoader

/**
 * The loader the zoomable image viewer (BigImageView) draws with; it is set up on first use, as
 * BigImageViewer requires before any BigImageView shows an image.
 */
class ImageLoader private constructor() {

    /** Cancels the image loads still running once the viewer is gone. */
    fun clearCache() {
        BigImageViewer.imageLoader().cancelAll()
    }

    companion object {
        /**
         * Set by the first init call only; later calls leave it and the viewer set up as they are.
         */
        private var instance: ImageLoader? = null

        fun init(context: android.content.Context) {
            if (instance == null) {
                // Takes the application context, so the loader does not keep hold of the activity
                // that first called init.
                BigImageViewer.initialize(GlideImageLoader.with(context.applicationContext))
                instance = ImageLoader()
            }
        }

        /**
         * Fails at once if init has not run, instead of handing back null.
         */
        fun getInstance(): ImageLoader = instance ?: throw IllegalStateException("ImageLoader.init was not called")
    }
}
