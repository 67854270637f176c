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

/**
 * Converts product entities into catalog items, filling defaults for absent optional values.
 */
class ProductEntityMapper(
    private val kitchenCommentMapper: Lazy<CommentMapper>,
) {

    /**
     * Tags are picked from categoryTags by the ids in recommendations, not tagIds; missing
     * caloricity and tips become zero.
     */
    fun toProduct(
        entity: ProductEntity,
        categoryTags: List<CategoryTagEntity>,
    ): CatalogItem = CatalogItem(
        id = entity.id,
        code = entity.code,
        name = entity.name,
        tagIds = entity.tagIds.orEmpty(),
        description = entity.description,
        ingredients = entity.ingredients.orEmpty(),
        instructions = entity.instructions.orEmpty(),
        labels = entity.labels,
        price = entity.price,
        prices = entity.prices,
        cookingTime = entity.cookingTime,
        cookingTimeWithModifiers = entity.cookingTimeWithModifiers,
        imageUrl = entity.imageUrl,
        imagesUrl = entity.imagesUrl,
        weight = entity.weight,
        groupId = entity.groupId,
        composition = entity.composition,
        details = entity.details,
        volume = entity.volume,
        countryOfOrigin = entity.countryOfOrigin,
        diet = entity.diet,
        alcohol = entity.alcohol,
        manufacturer = entity.manufacturer,
        caloricity = entity.caloricity?.toFloat() ?: 0F,
        outputFormat = entity.outputFormat,
        categories = entity.categories.orEmpty(),
        vat = entity.vat,
        tips = entity.tips ?: 0.0,
        weightType = entity.weightType,
        allowInstruction = !entity.instructionIds.isNullOrEmpty(),
        vouchers = entity.vouchers,
        setProducts = entity.setProducts?.map { toAttributes(it) },
        comments = kitchenCommentMapper.get().toComments(entity.comments),
        sortOrder = entity.sortOrder,
        subgroups = toSubgroups(entity.groups, entity.options),
        recommendations = entity.recommendations,
        tagsItem = toCategoryTags(entity.recommendations, categoryTags),
        groupTitle = entity.groupTitle,
        active = entity.active,
    )

    /**
     * Null input yields an empty list, never null.
     */
    fun toDepartments(entities: List<SalesCategoryEntity>?): List<SalesCategory> {
        if (entities == null) return emptyList()
        return entities.map { toDepartment(it) }
    }

    /**
     * Products here get no tag source, so their tagsItem is always empty; the category name is
     * lowercased with the root locale so the result does not depend on device language.
     */
    fun toDepartment(entity: SalesCategoryEntity): SalesCategory {
        return SalesCategory(
            categoryProducts = entity.categoryProducts.map { toProduct(it, emptyList()) },
            category = entity.category.lowercase(Locale.ROOT),
        )
    }

    /**
     * Groups need options to fill them: if either list is null or empty no groups are built at
     * all, even groups that exist.
     */
    private fun toSubgroups(
        groups: List<ProductEntity.Group>?,
        options: List<ProductEntity.Option>?,
    ): List<CatalogItem.ModifierGroup> {
        if (groups.isNullOrEmpty() || options.isNullOrEmpty()) return emptyList()
        return groups.map { toGroup(it, options) }
    }

    /**
     * Each group takes the options whose prodCat equals the group id; an option matching no group
     * is dropped, and one matching several would be repeated. Missing cooking times become 0.
     */
    private fun toGroup(
        entity: ProductEntity.Group,
        options: List<ProductEntity.Option>,
    ): CatalogItem.ModifierGroup = CatalogItem.ModifierGroup(
        id = entity.id,
        name = entity.name,
        title = entity.title,
        code = entity.code,
        groupCategory = entity.groupCategory,
        maxLimit = entity.maxLimit,
        minLimit = entity.minLimit,
        groupType = CatalogItem.VisualType.fromValue(entity.groupType),
        freeQuantity = entity.freeQuantity,
        multiple = entity.multiple,
        modifiers = options.filter { it.prodCat == entity.id }
            .map { toOption(it) },
        cookingTime = entity.cookingTime ?: 0,
        cookingTimeWithModifiers = entity.cookingTimeWithModifiers ?: 0,
        weight = entity.weight.orEmpty(),
        priceType = entity.priceType.orEmpty(),
        displaying = entity.displaying
    )

    /**
     * Missing maxQuantity becomes -1, missing deliveryTips 0.0, and allowInstruction is true only
     * with a non-empty instruction list.
     */
    private fun toOption(entity: ProductEntity.Option): CatalogItem.Modifier {
        return CatalogItem.Modifier(
            id = entity.id,
            code = entity.code,
            categories = entity.categories.orEmpty(),
            visible = entity.visible,
            ingredients = entity.ingredients.orEmpty(),
            instructions = entity.instructions.orEmpty(),
            labels = entity.labels,
            isFavourite = entity.isFavourite,
            price = entity.price,
            isOutOfStock = entity.isOutOfStock,
            // Out-of-stock options get a weight of 1.0
            weight = entity.isOutOfStock.takeIf { it }?.let { 1.0 } ?: entity.weight,
            groupId = entity.groupId,
            defaultTypeId = entity.defaultTypeId,
            url = entity.url,
            details = entity.details,
            volume = entity.volume,
            countryOfOrigin = entity.countryOfOrigin,
            outputFormat = entity.outputFormat,
            cookingTime = entity.cookingTime,
            cookingTimeWithModifiers = entity.cookingTimeWithModifiers,
            maxQuantity = entity.maxQuantity?.toFloat() ?: -1f,
            diet = entity.diet,
            rawName = entity.rawName,
            name = entity.name,
            groupName = entity.groupName,
            alcohol = entity.alcohol,
            deliveryTips = entity.deliveryTips?.toDouble() ?: 0.0,
            type = entity.type,
            allowInstruction = entity.instructionIds?.isNotEmpty() == true,
            vouchers = entity.vouchers,
            comments = kitchenCommentMapper.get().toComments(entity.comments),
            hasPhoto = entity.hasPhoto,
            prodCat = entity.prodCat,
            rpcMute = entity.rpcMute ?: false,
        )

    }


    private fun toAttributes(entity: ProductEntity.Attribute): CatalogItem.SetProduct {
        return CatalogItem.SetProduct(
            id = entity.id,
            code = entity.code,
            name = entity.name,
            title = entity.title,
            url = entity.url,
            info = toInfo(entity.info)
        )
    }

    /**
     * Null info gives null; otherwise every absent field becomes an empty string.
     */
    private fun toInfo(entity: ProductEntity.Info?): CatalogItem.Nutrition? {
        return entity?.run {
            CatalogItem.Nutrition(
                id = id.orEmpty(),
                groupId = groupId.orEmpty(),
                calories = calories.orEmpty(),
                carbohydrates = carbohydrates.orEmpty(),
                proteins = proteins.orEmpty(),
                fats = fats.orEmpty(),
                cookingTime = cookingTime.orEmpty(),
                groupName = groupName.orEmpty(),
                volumeUnits = volumeUnits.orEmpty()
            )
        }
    }

    /**
     * Tags come out in the order of relations, not of the requested ids, and ids with no matching
     * relation are skipped.
     */
    private fun toCategoryTags(categoryId: List<Int>?, relations: List<CategoryTagEntity>): List<TagItem> {
        if (categoryId.isNullOrEmpty()) return emptyList()
        val tags = filterCategoriesByIds(categoryId, relations)
        return tags.map { toCategoryTag(it) }
    }

    /**
     * nfcLink is always set to an empty string here.
     */
    private fun toCategoryTag(entity: CategoryTagEntity): TagItem {
        return TagItem(
            id = entity.id,
            title = entity.title,
            description = entity.description,
            groupId = entity.groupId,
            nfcLink = ""
        )
    }

    /**
     * Linear membership test per tag, so cost grows with both list sizes.
     */
    private fun filterCategoriesByIds(
        categoryIds: List<Int>,
        allCategories: List<CategoryTagEntity>,
    ): List<CategoryTagEntity> =
        allCategories.filter { it.id in categoryIds }

}
