/*
 * Turns a list of tag image URLs into views: rounded square images loaded by ImageLoader, capped
 * at a visible count, then one text counter for the overflow. Size, spacing and corner radius come
 * from dimension resources that are read lazily on first use. The returned views have no parent,
 * and the counter carries LinearLayout params.
 */
package ui.tags

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.widget.TextViewCompat
import compat.ColorCompat
import com.google.android.material.imageview.ShapeableImageView
import app.cart.format.ImageLoader
import ru.obterel.android.R

class TagIconsBuilder(private val context: Context) {
    private val iconSize by lazy { context.resources.getDimensionPixelSize(R.dimen.tag_image_size) }
    /**
     * Each side gets half the element padding, so two neighbouring icons add up to the full gap.
     * For example, 9 px gives 4 + 4 = 8 through integer division.
     */
    private val spacing by lazy { context.resources.getDimensionPixelSize(R.dimen.padding_elements) / 2 }
    private val cornerRadius by lazy { context.resources.getDimension(R.dimen.corner_radius) }

    private fun createIconView(
        url: String,
        hasStart: Boolean,
        hasEnd: Boolean
    ): View = ShapeableImageView(context).apply {
        scaleType = ImageView.ScaleType.CENTER_CROP
        shapeAppearanceModel = shapeAppearanceModel.withCornerSize(cornerRadius)
        ImageLoader.load(this, url)
        layoutParams = ViewGroup.MarginLayoutParams(iconSize, iconSize).apply {
            marginStart = if (hasStart) spacing else 0
            marginEnd = if (hasEnd) spacing else 0
        }
    }


    private fun createCounterView(count: Int): View = TextView(context).apply {
        layoutParams = LinearLayout
            .LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, iconSize)
            .apply {
                marginStart = spacing
            }
        gravity = Gravity.CENTER
        TextViewCompat.setTextAppearance(this, R.style.Web_TagText)
        setTextColor(ColorCompat.getColor(context, R.color.slugWithNotSupported))
        text = "+%d".format(count)
    }

    // Shows up to maxVisible icons, then a single "+N" counter for the remaining ones
    fun buildTagViews(tagIconUrls: List<String>, maxVisible: Int): List<View> {
        val iconViews = mutableListOf<View>()
        var counterAdded = false
        for (i in tagIconUrls.indices) {
            val view = if (i < maxVisible) {
                val hasStart = i != 0
                // The last visible icon still gets an end margin when a counter follows, because
                // hasEnd compares against the full list size.
                val hasEnd = i < tagIconUrls.size - 1
                createIconView(tagIconUrls[i], hasStart, hasEnd)
            } else {
                counterAdded = true
                // For example, with 5 URLs and maxVisible 3, i = 3 yields "+2" and the loop
                // breaks, returning 4 views. With maxVisible 0, only "+5" is returned, and an
                // empty list returns nothing.
                createCounterView(tagIconUrls.size - i)
            }
            iconViews.add(view)
            if (counterAdded) break
        }
        return iconViews
    }
}
