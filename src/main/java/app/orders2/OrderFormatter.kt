/*
 * Turns an Order into display strings and builds its row of product thumbnails. createProductViews
 * is the entry point to the private builders. Each slot is a rounded image loaded through
 * ImageLoader, with a stub drawable shown while loading or on error, and long lists swap the fifth
 * slot for a "+N" count tile. The text helpers stand alone and use PriceFormatter, DateFormatter
 * in the order's time zone, and string resources. The dp sizes are converted once, when the object
 * is first used.
 */
package app.orders2

import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import app.ui.ViewUtils
import app.cart.format.DateFormatter
import app.cart.format.PriceFormatter
import com.bumptech.glide.Glide as ImageLoader
import com.bumptech.glide.load.resource.bitmap.CenterCrop as DepartmentItem
import app.shop.Order
import com.google.android.material.imageview.ShapeableImageView
import com.google.android.material.shape.CornerFamily
import com.google.android.material.shape.ShapeAppearanceModel
import java.util.Locale
import ru.obterel.android.R

object OrderFormatter {
    private val cornerRadius = ViewUtils.dpToPx(16).toFloat()
    private val marginEnd: Int = ViewUtils.dpToPx(8)

    private fun createItemView(context: Context, size: Int, imageUrl: String, index: Int, extraCount: Int): View {
        // Index 4 is the fifth slot, and createProductViews only calls this for lists of six or
        // more items, so slots 0 to 3 stay images.
        return if (index == 4) {
            createCountView(context, size, extraCount)
        } else {
            createImageView(context, size, imageUrl)
        }
    }

    private fun createCountView(context: Context, size: Int, count: Int): View {
        return TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size)
            text = String.format(Locale.US, "+%d", count)
            gravity = Gravity.CENTER
            textSize = 18f
            includeFontPadding = false
            background = ContextCompat.getDrawable(context, R.drawable.item_product_count)
        }
    }

    private fun createImageView(context: Context, size: Int, imageUrl: String): View {
        return ShapeableImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(size, size).apply {
                // Only image tiles get the end margin, so the count tile sits flush after them.
                marginEnd = this@OrderFormatter.marginEnd
            }
            shapeAppearanceModel = ShapeAppearanceModel().toBuilder().setAllCorners(CornerFamily.ROUNDED, cornerRadius).build()
            ImageLoader.with(context)
                .load(imageUrl)
                .transform(DepartmentItem())
                .placeholder(R.drawable.ic_stub_product)
                .error(R.drawable.ic_stub_product)
                .into(this)
        }
    }

    fun createProductViews(
        context: Context,
        imageSize: Int,
        details: List<Order.EntityDetailDto>
    ): List<View> {
        // This is the number of products hidden behind the count tile: for 7 details, 7 - 4 = 3,
        // shown as "+3". It goes negative for short lists, where it is never read.
        val hiddenCount = details.size - 4
        return details.mapIndexedNotNull { index, detail ->
            if (index > 4) {
                null
            } else if (details.size > 5) {
                createItemView(context, imageSize, detail.imageUrl, index, hiddenCount)
            } else {
                createImageView(context, imageSize, detail.imageUrl)
            }
        }
    }

    fun formatTotal(order: Order): String {
        // A cancelled order shows the refunded amount instead of the order total.
        val total = if (order.isCancelled) order.refundTotal else order.total
        return PriceFormatter.formatPriceValue(total)
    }

    fun formatOrderNumber(context: Context, order: Order): String {
        return context.getString(R.string.orders_number, order.number)
    }

    fun formatDiscount(order: Order): String? {
        val discount = order.discount
        // A zero, negative or absent discount yields null, and a positive one gets a leading plus
        // sign.
        return if (discount != null && discount > 0) {
            String.format("+%s", PriceFormatter.formatPrice(discount))
        } else null
    }

    fun formatOrderDate(order: Order): String {
        return DateFormatter.format(
            DateFormatter.Format.DATE_DAY_SHORT_MONTH_YEAR,
            order.date,
            order.timeZone
        )
    }

    fun getStatusText(context: Context, order: Order): String {
        return when {
            // Cancellation is checked first, so a cancelled delivery order still reads as
            // cancelled, and any deliveryType other than "delivery" falls to the second awaiting
            // label.
            order.isCancelled -> context.getString(R.string.orders_status_cancelled)
            order.deliveryType == "delivery" -> context.getString(R.string.orders_status_awaiting_delivery)
            else -> context.getString(R.string.orders_status_awaiting_delivery2)
        }
    }

    fun getDiscountValue(order: Order): Float? {
        // The result is null when the order has no update or the update's value is null.
        val value = order.update?.value
        return if (value != null) value!!.toFloat() else null
    }
}
