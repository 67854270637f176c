package app.catalog

/**
 * A kitchen comment the customer may tick for a dish ("no onion", "extra spicy"); ticking it adds
 * it to the dish in the cart.
 */
class Comment(
    val id: Int,
    val title: String,
    isChecked: Boolean,
) {
    /**
     * Starts from the constructor's isChecked; setChecked changes it in place, so every holder of
     * this Comment sees the new tick.
     */
    private var checked = isChecked

    /** Comments without a title are not shown. */
    val isVisible: Boolean
        get() = title.isNotBlank()

    fun isChecked(): Boolean = checked

    fun setChecked(checked: Boolean) {
        this.checked = checked
    }
}

/** A comment as the product card offers it, ticked or not. */
typealias SelectableComment = Comment
