/*
 * Shows a row of small rounded tag images loaded with Glide, optionally with a sale tag among
 * them. setTags copies the URL list and picks a cap of 2 or 3. addTags then clears the row and
 * places the sale tag inside the cap. It adds one square image view per string until the cap is
 * reached. All the tag views share one lazily built shape model.
 */
package ru.obterel.android.view.component.catalog

import android.content.ContentResolver
import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.net.toUri
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R
import app.ui.ViewUtils

class CatalogTagsHorizontalView
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    // This is an android.resource URI to the sale drawable, so it goes through the same toUri and
    // Glide path as the other tag strings.
    private val discountTag
        get() = "${ContentResolver.SCHEME_ANDROID_RESOURCE}://ru.goulash.yoyu/${R.drawable.image_catalog_sale_tag_rounded}"

    private val mShapeAppearanceModel: ShapeAppearanceModel by lazy {
        ShapeAppearanceModel.builder(
            context,
            R.style.ShapeAppearance_App_Tag_Rounded,
            R.style.ShapeAppearance_App_Tag_Rounded
        ).build()
    }

    init {
        orientation = HORIZONTAL
    }

    private fun ShapeableImageView.loadTagImage(url: String) {
        Glide.with(this@CatalogTagsHorizontalView.context).load(url.toUri()).into(this)
    }

    private fun addTags(urls: MutableList<String>, discount: Boolean, maxCount: Int) {
        removeAllViews()
        // The tag size and margin are dp constants converted to pixels, and the same params object
        // is used for every added view.
        val tagSize = ViewUtils.dpToPx(TAG_SIZE)
        val params = LayoutParams(
            tagSize,
            tagSize
        ).apply {
            marginStart = ViewUtils.dpToPx(TAG_MARGIN)
        }

        if (discount) {
            // With maxCount 3 and four URLs (lastIndex 3), the sale tag goes to index 2, so it is
            // the last one shown. With one URL it is appended at index 1.
            if (urls.lastIndex >= maxCount - 1) urls.add(maxCount - 1, discountTag)
            else urls.add(discountTag)
        }

        for (index in urls.indices) {
            // Entries past maxCount are never shown, so at most 2 or 3 tags appear.
            if (index == maxCount) break
            val shapeableImageView = getShapeableImageView()
            shapeableImageView.loadTagImage(urls[index])
            addView(shapeableImageView, params)
        }
    }

    private fun getShapeableImageView() = ShapeableImageView(context).apply {
        shapeAppearanceModel = mShapeAppearanceModel
    }

    fun setTags(urls: List<String>, discount: Boolean, useSmallCount: Boolean) {
        // toMutableList copies the list, so inserting the sale tag leaves the caller's list
        // unchanged.
        addTags(urls.toMutableList(), discount, if (useSmallCount) 2 else 3)
    }

    companion object {
        private const val TAG_SIZE = 20
        private const val TAG_MARGIN = 8
    }
}
