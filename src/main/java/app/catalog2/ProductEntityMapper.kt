/*
 * Converts product, sales-category, modifier and set-product entities into CatalogItem and
 * SalesCategory models. toProduct is the entry point: it delegates to private helpers for set
 * products, modifier groups with their options, and tags, and it formats comments through the
 * lazily obtained CommentMapper. toDepartments and toDepartment reuse toProduct with an empty tag
 * list. Across the helpers, nullable lists become empty lists and nullable numbers get fixed
 * defaults.
 */
package app.catalog2

import app.mapper.CommentMapper
import app.shop.CatalogItem
import app.shop.SalesCategory
import app.shop.TagItem
import dagger.Lazy
import data.model.CategoryTagEntity
import data.model.ProductEntity
import data.model.SalesCategoryEntity
import java.util.Locale

class ProductEntityMapper(
    private val kitchenCommentMapper: Lazy<CommentMapper>,
) {

    /**
     * score falls back to 0F and preference to 0.0. isUsedInPromo is true exactly when
     * instructionIds has at least one element. setProducts stays null when entity.setProducts is
     * null. tagsItem keeps only those categoryTags whose id appears in recommendations.
     */
    fun toProduct(
        entity: ProductEntity,
        categoryTags: List<CategoryTagEntity>,
    ): CatalogItem = CatalogItem(
        id = entity.id,
        categoryId = entity.code,
        photo = entity.name,
        photos = entity.tagIds.orEmpty(),
        title = entity.description,
        consist = entity.ingredients.orEmpty(),
        description = entity.instructions.orEmpty(),
        price = entity.labels,
        pricePer = entity.price,
        priceBeforeDiscount = entity.prices,
        minPrice = entity.cookingTime,
        maxQuantity = entity.cookingTimeWithModifiers,
        isCountable = entity.imageUrl,
        countStep = entity.imagesUrl,
        weight = entity.weight,
        calories = entity.groupId,
        proteins = entity.composition,
        fats = entity.details,
        carbohydrates = entity.volume,
        calories100 = entity.countryOfOrigin,
        proteins100 = entity.diet,
        fats100 = entity.alcohol,
        carbohydrates100 = entity.manufacturer,
        score = entity.caloricity?.toFloat() ?: 0F,
        scoresCount = entity.outputFormat,
        scores = entity.categories.orEmpty(),
        rating = entity.vat,
        preference = entity.tips ?: 0.0,
        sortOrder = entity.weightType,
        isUsedInPromo = !entity.instructionIds.isNullOrEmpty(),
        hasModifiers = entity.vouchers,
        setProducts = entity.setProducts?.map { toAttributes(it) },
        comments = kitchenCommentMapper.get().map(entity.comments),
        offerId = entity.sortOrder,
        modifierGroups = toSubgroups(entity.groups, entity.options),
        tags = entity.recommendations,
        tagsItem = toCategoryTags(entity.recommendations, categoryTags),
        selfDiscountPercent = entity.groupTitle,
        isBannerCard = entity.active,
    )

    /**
     * A null list gives an empty result. Otherwise there is one SalesCategory per entity, in the
     * same order.
     */
    fun toDepartments(entities: List<SalesCategoryEntity>?): List<SalesCategory> {
        if (entities == null) return emptyList()
        return entities.map { toDepartment(it) }
    }

    /**
     * An empty tag list is passed, so every product in a department ends up with empty tagsItem.
     * Lowercasing with Locale.ROOT keeps the title independent of the device locale.
     */
    fun toDepartment(entity: SalesCategoryEntity): SalesCategory {
        return SalesCategory(
            products = entity.products.map { toProduct(it, emptyList()) },
            title = entity.title.lowercase(Locale.ROOT),
        )
    }

    private fun toSubgroups(
        groups: List<ProductEntity.Group>?,
        options: List<ProductEntity.Option>?,
    ): List<CatalogItem.ModifierGroup> {
        // If either list is null or empty, there are no modifier groups, even when groups exist.
        if (groups.isNullOrEmpty() || options.isNullOrEmpty()) return emptyList()
        return groups.map { toGroup(it, options) }
    }

    /**
     * A group's modifiers are the options whose prodCat equals the group id. Options matching no
     * group are left out. Null cookingTime values become counts of 0, and a null weight or
     * priceType becomes an empty string.
     */
    private fun toGroup(
        entity: ProductEntity.Group,
        options: List<ProductEntity.Option>,
    ): CatalogItem.ModifierGroup = CatalogItem.ModifierGroup(
        id = entity.id,
        title = entity.name,
        sortOrder = entity.title,
        isComplement = entity.code,
        isMultipleChoice = entity.groupCategory,
        isChoiceRequired = entity.maxLimit,
        emptyValue = entity.minLimit,
        visualType = CatalogItem.VisualType.fromValue(entity.groupType),
        emptyPhoto = entity.freeQuantity,
        conditionProductIds = entity.multiple,
        modifiers = options.filter { it.prodCat == entity.id }
            .map { toOption(it) },
        maxModifierCount = entity.cookingTime ?: 0,
        minModifierCount = entity.cookingTimeWithModifiers ?: 0,
        errorHeader = entity.weight.orEmpty(),
        errorText = entity.priceType.orEmpty(),
        itemsManyChoice = entity.displaying
    )

    /**
     * score uses maxQuantity, or -1f when it is absent. preference converts deliveryTips to
     * Double, or 0.0 when it is absent. isUsedInPromo needs a non-null, non-empty instructionIds,
     * and a null rpcMute makes isDefault false.
     */
    private fun toOption(entity: ProductEntity.Option): CatalogItem.Modifier {
        return CatalogItem.Modifier(
            id = entity.id,
            categoryId = entity.code,
            photos = entity.categories.orEmpty(),
            title = entity.visible,
            consist = entity.ingredients.orEmpty(),
            description = entity.instructions.orEmpty(),
            price = entity.labels,
            pricePer = entity.isFavourite,
            maxQuantity = entity.price,
            isCountable = entity.isOutOfStock,
            // Out-of-stock options get a weight of 1.0
            countStep = entity.isOutOfStock.takeIf { it }?.let { 1.0 } ?: entity.weight,
            weight = entity.groupId,
            calories = entity.defaultTypeId,
            proteins = entity.url,
            fats = entity.details,
            carbohydrates = entity.volume,
            calories100 = entity.countryOfOrigin,
            proteins100 = entity.outputFormat,
            fats100 = entity.cookingTime,
            carbohydrates100 = entity.cookingTimeWithModifiers,
            score = entity.maxQuantity?.toFloat() ?: -1f,
            scoresCount = entity.diet,
            goodScoresCount = entity.rawName,
            normScoresCount = entity.name,
            badScoresCount = entity.groupName,
            rating = entity.alcohol,
            preference = entity.deliveryTips?.toDouble() ?: 0.0,
            sortOrder = entity.type,
            isUsedInPromo = entity.instructionIds?.isNotEmpty() == true,
            tags = entity.vouchers,
            comments = kitchenCommentMapper.get().map(entity.comments),
            offerId = entity.hasPhoto,
            groupId = entity.prodCat,
            isDefault = entity.rpcMute ?: false,
        )

    }


    /**
     * nutrition is null whenever the attribute has no info.
     */
    private fun toAttributes(entity: ProductEntity.Attribute): CatalogItem.SetProduct {
        return CatalogItem.SetProduct(
            id = entity.id,
            title = entity.code,
            content = entity.name,
            photo = entity.title,
            consist = entity.url,
            nutrition = toInfo(entity.info)
        )
    }

    /**
     * A null info gives null. Otherwise each nullable string becomes an empty string.
     */
    private fun toInfo(entity: ProductEntity.Info?): CatalogItem.Nutrition? {
        return entity?.run {
            CatalogItem.Nutrition(
                weight = id.orEmpty(),
                calories = groupId.orEmpty(),
                proteins = calories.orEmpty(),
                fats = carbohydrates.orEmpty(),
                carbohydrates = proteins.orEmpty(),
                calories100 = fats.orEmpty(),
                proteins100 = cookingTime.orEmpty(),
                fats100 = groupName.orEmpty(),
                carbohydrates100 = volumeUnits.orEmpty()
            )
        }
    }

    /**
     * The result follows the order of relations, not of the id list, and a repeated id does not
     * repeat a tag. Example: ids [5, 3] with relations [3, 4, 5] give tags 3 then 5.
     */
    private fun toCategoryTags(categoryId: List<Int>?, relations: List<CategoryTagEntity>): List<TagItem> {
        if (categoryId.isNullOrEmpty()) return emptyList()
        val tags = filterCategoriesByIds(categoryId, relations)
        return tags.map { toCategoryTag(it) }
    }

    /**
     * description is always an empty string for these tags.
     */
    private fun toCategoryTag(entity: CategoryTagEntity): TagItem {
        return TagItem(
            id = entity.id,
            title = entity.title,
            isGeneral = entity.description,
            icon = entity.groupId,
            description = ""
        )
    }

    /**
     * `in` on a List is a linear search, so the cost grows with the number of relations times the
     * number of ids.
     */
    private fun filterCategoriesByIds(
        categoryIds: List<Int>,
        allCategories: List<CategoryTagEntity>,
    ): List<CategoryTagEntity> =
        allCategories.filter { it.id in categoryIds }

}
