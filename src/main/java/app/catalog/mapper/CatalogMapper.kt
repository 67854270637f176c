/*
 * Converts a domain category and its products into the catalog screen model: a header, subcategory
 * entries, product rows and an optional banner card. Each product carries its current quantity in
 * the cart. map drives the work by calling the private converters for each part, while toCartItem
 * goes the other way, from a product row back to a cart entry. The class holds no state, so one
 * instance can serve any number of calls.
 */
package app.catalog.mapper

import app.catalog.model.CatalogAdapterModel.CatalogCategoryAdapterModel
import app.catalog.model.CatalogAdapterModel.CatalogItemAdapterModel
import app.catalog.model.CatalogAdapterModel.CatalogSubcategoryAdapterModel
import app.catalog.model.CatalogViewType
import app.menu.model.MainCatalogAdapterModel
import app.shop.CartItem
import app.shop.CatalogItem
import app.shop.CategoryWithItems
import app.shop.TagItem

class CatalogMapper {

    /**
     * Returns the quantity of the first cart entry with this id, converted with toInt, so 1.5
     * becomes 1; no match gives 0. The cart is scanned once per product.
     */
    private fun findQuantity(itemId: Int, cartItems: List<CartItem>): Int {
        return cartItems.find { item -> item.id == itemId }?.quantity?.toInt()
            ?: 0
    }

    private fun findMinPrice(items: List<CatalogItem.ModifierGroup>): Double? {
        // Only the first group that is not a complement is considered; for example, modifiers
        // priced 120.0 and 90.0 give 90.0.
        val modifier: CatalogItem.ModifierGroup? = items.find { !it.isComplement }

        // A null group, null modifiers or an empty modifier list gives null.
        val minPrice: Double? = modifier?.modifiers?.minOfOrNull { it.price }

        return minPrice
    }

    private fun getPrice(item: CatalogItem): Double {
        return if (item.hasModifiers) {
            // The fallbacks run in order: the item's own minPrice, then the cheapest modifier of
            // its first non-complement group, then the base price.
            item.minPrice ?: findMinPrice(item.modifierGroups) ?: item.price
        } else {
            item.price
        }
    }

    private fun toHeaderModel(item: CategoryWithItems): CatalogCategoryAdapterModel {
        return CatalogCategoryAdapterModel(
            id = item.id,
            title = item.title
        )
    }

    /**
     * The unnamed arguments fill CartItem's other parameters by position with fixed null, zero,
     * false or empty values, so every argument, named or not, must keep the order of CartItem's
     * constructor parameters.
     */
    fun toCartItem(catalogItem: CatalogItemAdapterModel): CartItem {
        return CartItem(
            id = catalogItem.id,
            photo = catalogItem.photo,
            name = catalogItem.title,
            weight = catalogItem.weight,
            price = catalogItem.price,
            priceBeforeDiscount = catalogItem.priceBeforeDiscount,
            null,
            0.0,
            false,
            countStep = catalogItem.countStep,
            quantity = catalogItem.cartCount.toDouble(),
            false,
            null,
            maxQuantity = catalogItem.maxQuantity,
            emptyList(),
            emptyList(),
            emptyList(),
            null,
            null,
            emptyList(),
        )
    }

    /**
     * The price comes from getPrice, tagsPhotos keeps icons of general tags only and skips tags
     * without one, and cartCount is looked up in the cart by item id.
     */
    private fun toCatalogItem(item: CatalogItem, cartItems: List<CartItem>): CatalogItemAdapterModel {
        return CatalogItemAdapterModel(
            id = item.id,
            categoryId = item.categoryId,
            photo = item.photo,
            photos = item.photos,
            title = item.title,
            price = getPrice(item),
            priceBeforeDiscount = item.priceBeforeDiscount,
            countStep = item.countStep,
            weight = item.weight,
            score = item.score,
            scoresCount = item.scoresCount,
            scores = item.scores,
            rating = item.rating,
            hasModifiers = item.hasModifiers,
            tagsPhotos = item.tagsItem
                .filter { it.isGeneral }
                .mapNotNull { it.icon },
            selfDiscountPercent = item.selfDiscountPercent,
            cartCount = findQuantity(
                itemId = item.id,
                cartItems = cartItems,
            ),
            maxQuantity = item.maxQuantity,
        )
    }

    private fun toSubcategoryItem(
        item: TagItem,
        categoryId: Int,
        tagByCategory: Map<Int, Int>
    ): CatalogSubcategoryAdapterModel {
        // The map holds the selected tag id for each category id, so a category missing from it
        // leaves every tag unselected.
        val selectedTagId = tagByCategory[categoryId]
        val isSelected = selectedTagId != null && item.id == selectedTagId

        return CatalogSubcategoryAdapterModel(
            id = item.id,
            categoryId = categoryId,
            title = item.title,
            isSelected = isSelected,
        )
    }

    fun map(
        domain: CategoryWithItems,
        subcategorySort: Map<Int, Int>,
        cartItems: List<CartItem>
    ): MainCatalogAdapterModel {
        // This is the first item flagged as a banner card, or null when there is none.
        val bannerItem = domain.items.find { it.isBannerCard }
        val headerModel = toHeaderModel(domain)

        // Only general tags become subcategory entries.
        val subcategories = domain.categoryTags
            .filter { it.isGeneral }
            .map {
                toSubcategoryItem(
                    item = it,
                    categoryId = domain.id,
                    tagByCategory = subcategorySort,
                )
            }

        // Every item is mapped here, including the banner item, so the banner also appears among
        // the products.
        val catalogItems = domain.items
            .map { catalogItem ->
                toCatalogItem(
                    item = catalogItem,
                    cartItems = cartItems,
                )
            }

        // The banner gets its own new model, separate from its product row, so setting
        // catalogViewType to BANNER_CARD changes only this copy.
        val bannerCatalogItem = bannerItem?.let { bannerCatalogItem ->
            toCatalogItem(
                item = bannerCatalogItem,
                cartItems = cartItems,
            ).apply {  catalogViewType = CatalogViewType.BANNER_CARD }
        }

        return MainCatalogAdapterModel(
            category = headerModel,
            subcategories = subcategories,
            products = catalogItems,
            bannerCard = bannerCatalogItem
        )
    }

}
