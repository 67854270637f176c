/*
 * Flattens groups of additional products into one list of adapter rows, each tagged with an
 * ItemType. Each group adds a TITLE row, then one PRODUCT row per product, then a FREE_COUNT row
 * and a PAID_COUNT row when they apply. Group order and product order are kept, and the mapper
 * keeps no state between calls.
 */
package app.mapping

import app.catalog.AdditionalProductAdapterModel
import app.catalog.AdditionalProductAdapterModel.ItemType
import app.shop.AdditionalProduct
import app.shop.AdditionalProducts

class AdditionalItemMapper {

    private fun freeCountItem(count: Int) =
        AdditionalProductAdapterModel(
            type = ItemType.FREE_COUNT,
            id = 0,
            title = "",
            groupId = "",
            groupTitle = "",
            groupFreeCount = count,
            groupAddPrice = 0f,
            selectedCount = 0
        )

    /**
     * The selectedCount of this row holds the number of selected units beyond the free allowance,
     * as computed in buildItems.
     */
    private fun paidCountItem(price: Float, count: Int) =
        AdditionalProductAdapterModel(
            type = ItemType.PAID_COUNT,
            id = 0,
            title = "",
            groupId = "",
            groupTitle = "",
            groupFreeCount = 0,
            groupAddPrice = price,
            selectedCount = count
        )

    private fun titleItem(group: AdditionalProducts) =
        AdditionalProductAdapterModel(
            type = ItemType.TITLE,
            id = 0,
            title = "",
            groupId = group.id,
            groupTitle = group.title,
            groupFreeCount = 0,
            groupAddPrice = 0f,
            selectedCount = 0
        )

    /**
     * The group id, title, free count and add price are copied from the title row passed in, not
     * from the DTO, so product rows always match their group's title row.
     */
    private fun productItem(
        product: AdditionalProduct,
        group: AdditionalProductAdapterModel
    ) = AdditionalProductAdapterModel(
        type = ItemType.PRODUCT,
        id = product.id,
        title = product.title,
        groupId = group.groupId,
        groupTitle = group.groupTitle,
        groupFreeCount = group.groupFreeCount,
        groupAddPrice = group.groupAddPrice,
        selectedCount = product.count
    )

    fun buildItems(additionals: List<AdditionalProducts>): List<AdditionalProductAdapterModel> {
        // An empty input returns early with an empty list and builds no rows.
        if (additionals.isEmpty()) return emptyList()
        val models = mutableListOf<AdditionalProductAdapterModel>()
        for (additional in additionals) {
            // A null free allowance counts as 0, so no FREE_COUNT row is added and nothing is
            // subtracted from the paid count.
            val freeCount = additional.freeCount ?: 0
            val addPrice = additional.price
            val title = titleItem(additional)
            models.add(title)

            var productCount = 0
            val products = additional.products.map {
                productCount += it.count
                productItem(it, title)
            }
            models.addAll(products)

            // A FREE_COUNT row appears only for a positive allowance.
            if (freeCount > 0) {
                models.add(freeCountItem(freeCount))
            }
            // A PAID_COUNT row depends only on a positive price, whatever the free allowance.
            // Example: 5 selected units with 2 free gives a count of 3. With 1 selected and 2
            // free, the count is 1 − 2 = −1.
            if (addPrice > 0) {
                models.add(paidCountItem(addPrice, productCount - freeCount))
            }
        }
        return models
    }
}
