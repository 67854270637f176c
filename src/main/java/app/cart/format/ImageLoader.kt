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

    /**
     * A cart or catalog quantity as its row shows it: whole pieces for countable products, kilograms
     * with up to three decimals for weighed ones ("2", "0.35"); [withUnit] adds "шт" or "кг".
     */
    fun formatQuantity(quantity: Double, isCountable: Boolean, withUnit: Boolean = true): CharSequence {
        // Countable quantities are truncated, so 2.9 shows "2". Weights round half up to three
        // decimals and drop trailing zeros: 0.3456 gives "0.346", and 10.0 gives "10".
        val number = if (isCountable) quantity.toLong().toString()
        else java.math.BigDecimal.valueOf(quantity).setScale(3, java.math.RoundingMode.HALF_UP).stripTrailingZeros().toPlainString()
        // The unit follows isCountable; withUnit only decides whether one is added.
        return if (withUnit) "$number ${if (isCountable) "шт" else "кг"}" else number
    }
}
