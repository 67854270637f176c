package formatting

import java.util.Locale

/** A quantity in the cart: pieces as a whole number, goods sold by weight with one decimal. */
object QuantityFormatter {
    /**
     * Pieces truncate, so 2.7 gives "2"; a weight of 1.25 gives "1.3", always with a dot.
     */
    fun formatQuantity(quantity: Number, isCountable: Boolean): String =
        if (isCountable) quantity.toInt().toString() else String.format(Locale.ROOT, "%.1f", quantity.toDouble())
}
