/*
 * Holds one row of an additional-products list: its item type, product and group identity, the
 * group's free count and add-on price, and the selected count.
 */
package app.catalog

data class AdditionalProductAdapterModel(
        val type: ItemType,
        val id: Int,
        val title: String,
        val groupId: String,
        val groupTitle: String,

        val groupFreeCount: Int?,
        val groupAddPrice: Float,
        val selectedCount: Int,
) {
    enum class ItemType {
        TITLE,
        PRODUCT,
        FREE_COUNT,
        PAID_COUNT;
    }
}
