/*
 * Converts banner DTOs into BannerModel objects. The destination string is turned into a
 * DestinationType, and the category and product id strings are turned into integers.
 */
package app.mapping

import app.shop.Banners
import model.banner.BannerModel
import model.banner.BannerModel.DestinationType

class CartItemMapper {

    /**
     * A null or empty category or product id becomes -1. Any other text goes through toInt, which
     * throws NumberFormatException if the text is not an integer.
     */
    private fun mapItem(banner: Banners.Banner) = BannerModel(
        id = banner.id,
        imageUrl = banner.imageUrl,
        title = banner.title,
        text = banner.text,
        color = banner.color,
        bannerType = banner.bannerType,
        destinationType = banner.destinationType.toItemType(),
        categoryId = banner.categoryId.let { idValue ->
            if (idValue.isNullOrEmpty()) -1 else idValue.toInt()
        },
        productId = banner.productId.let { idValue ->
            if (idValue.isNullOrEmpty()) -1 else idValue.toInt()
        },
        url = banner.url
    )

    /**
     * Matching is exact and case-sensitive. Null or any unlisted string gives UNDEFINED.
     */
    fun String?.toItemType() =
        when (this) {
            "category" -> DestinationType.CATEGORY
            "product" -> DestinationType.PRODUCT
            "page" -> DestinationType.PAGE
            "show_bonus_card" -> DestinationType.BONUS_CARD
            else -> DestinationType.UNDEFINED
        }

    fun mapItems(list: List<Banners.Banner>?): List<BannerModel> {
        // A null list gives a new empty list rather than an error.
        if (list == null) return ArrayList(0)
        return list.map { mapItem(it) }
    }
}
