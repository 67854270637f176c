/*
 * Lays out up to five photo thumbnails in one horizontal row. When there are more than five
 * photos, the fifth slot shows a "+N" counter instead. setPhotos adds the child views, which are
 * rounded Glide images or the counter text. It adds to the existing children without removing
 * them. onLayout then gives every child the same square size and spacing before the LinearLayout
 * layout pass.
 */
package ru.obterel.android.view.component.catalog

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.TextViewCompat
import com.bumptech.glide.Glide
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.ShapeAppearanceModel
import ru.obterel.android.R

class RateLastOrderPhotoLayout
@JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet
) : LinearLayoutCompat(context, attrs) {

    private val spacing = resources.getDimensionPixelSize(R.dimen.defaulltDP)

    init {
        orientation = HORIZONTAL
    }

    private fun createPhotoView(url: String, cornerSize: Float) =
        ShapeableImageView(context).apply {
            scaleType = ImageView.ScaleType.CENTER_CROP
            shapeAppearanceModel = ShapeAppearanceModel().withCornerSize(cornerSize)
            loadPhoto(url)
        }

    private fun createCountView(count: Int) =
        TextView(context).apply {
            text = String.format("+%d", count)
            gravity = Gravity.CENTER
            TextViewCompat.setTextAppearance(this, R.style.TextAppearance_App_PhotoCounter)
            setBackgroundResource(R.drawable.bg_photo_counter)
        }

    private fun ImageView.loadPhoto(url: String) {
        // The placeholder is shown while the photo loads and again if loading fails.
        Glide.with(context).load(url).placeholder(R.drawable.placeholder).error(R.drawable.placeholder).into(this)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The width is split into five squares with four gaps, whatever the child count. For
        // example, a width of 500 with spacing 10 gives (500 - 40) / 5 = 92 px per side.
        val size = (width - (spacing * 4)) / 5
        repeat (childCount) {
            val child = getChildAt(it)
            child.layoutParams = (child.layoutParams as LinearLayout.LayoutParams).apply {
                width = size
                height = size
                // The last child gets no end margin, so the row ends without a trailing gap.
                if (it != childCount - 1) marginEnd = spacing
            }
        }
        super.onLayout(changed, l, t, r, b)
    }

    fun setPhotos(photos: List<String>) {
        // An empty list adds nothing and reads no resources.
        if (photos.isEmpty()) return
        val radius = resources.getDimension(R.dimen.smallRadius)
        // This is how many photos exceed the cap. For example, 8 photos give 3, which selects the
        // counter slot.
        val count = photos.count() - MAX_PHOTOS
        for (index in photos.indices) {
            if (index == MAX_PHOTOS) break
            addView(
                if (index == MAX_PHOTOS - 1 && count > 0) {
                    // The counter stands in the fifth slot, so it counts every photo not shown.
                    // With 8 photos that is 8 - 4, shown as "+4".
                    createCountView(photos.size - (MAX_PHOTOS - 1))
                } else {
                    createPhotoView(photos[index], radius)
                }
            )
        }
    }

    companion object {
        private const val MAX_PHOTOS = 5
    }
}
