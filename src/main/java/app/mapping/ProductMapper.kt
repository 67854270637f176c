/*
 * Builds CatalogItemModel objects from CatalogItem DTOs and the current cart, and turns models
 * back into CartItem request objects. In mapProduct, each modifier group goes through
 * toModifierGroup to become a ComplimentModifierGroup or a ReplacementModifierGroup. The shown
 * minimum price comes from resolvePrice, and comments are marked as checked from the matching cart
 * item. toRequest and toRequestModifier go the opposite way and produce CartItem and
 * CartItemModifier. The mapper keeps no state between calls.
 */
package app.mapping

import app.catalog.CatalogItemModel
import app.catalog.SelectableComment
import app.shop.Cart
import app.shop.CartItem
import app.shop.CatalogItem
import app.shop.Comment
import app.shop.TagItem
import modifier.ComplimentModifierGroup
import modifier.ComplimentModifierGroup.OperationType
import modifier.ModifierGroup
import modifier.ReplacementModifierGroup

class ProductMapper {

    /**
     * Only the first group that is not a complement is used. The result is null when there is no
     * such group or its modifier list is null. With modifier prices 120, 90 and 150 it returns 90.
     */
    private fun findMinChoicePrice(
        modifierGroups: List<CatalogItem.ModifierGroup>
    ): Double? {
        val group = modifierGroups.find { g -> !g.isComplement }
            ?: return null
        val modifiers = group.modifiers
            ?: return null
        // An empty modifier list gives null.
        return modifiers.minOfOrNull { m -> m.price }
    }

    /**
     * A product without modifiers uses its base price. Otherwise the order of choice is minPrice,
     * then the cheapest option of the first non-complement group, then the base price. Example:
     * hasModifiers true, minPrice null and options 120 and 90 give 90.
     */
    private fun resolvePrice(dto: CatalogItem): Double =
        if (!dto.hasModifiers)
            dto.price
        else dto.minPrice
            ?: findMinChoicePrice(dto.modifierGroups)
            ?: dto.price

    /**
     * Fields are copied one to one, except that comments is always null. Quantity is 1 for a
     * default modifier and 0 otherwise, so default options start with quantity 1.
     */
    private fun mapModifier(m: CatalogItem.Modifier): CatalogItemModel.Modifier =
        CatalogItemModel.Modifier(
            id = m.id,
            categoryId = m.categoryId,
            photos = m.photos,
            title = m.title,
            consist = m.consist,
            description = m.description,
            price = m.price,
            pricePer = m.pricePer,
            maxQuantity = m.maxQuantity,
            isCountable = m.isCountable,
            countStep = m.countStep,
            weight = m.weight,
            calories = m.calories,
            proteins = m.proteins,
            fats = m.fats,
            carbohydrates = m.carbohydrates,
            calories100 = m.calories100,
            proteins100 = m.proteins100,
            fats100 = m.fats100,
            carbohydrates100 = m.carbohydrates100,
            score = m.score,
            scoresCount = m.scoresCount,
            goodScoresCount = m.goodScoresCount,
            normScoresCount = m.normScoresCount,
            badScoresCount = m.badScoresCount,
            rating = m.rating,
            preference = m.preference,
            sortOrder = m.sortOrder,
            isUsedInPromo = m.isUsedInPromo,
            tags = m.tags,
            offerId = m.offerId,
            groupId = m.groupId,
            comments = null,
            quantity = if (m.isDefault) 1 else 0
        )

    /**
     * Builds the model list for one group, optionally starting with an extra "empty" option. It
     * then wraps the list in a complement or replacement group depending on isComplement.
     */
    private fun toModifierGroup(group: CatalogItem.ModifierGroup): ModifierGroup {
        val uiModifiers = ArrayList<CatalogItemModel.Modifier>()
        val emptyValue = group.emptyValue
        // When the group has a non-empty emptyValue, an extra option titled with it is added
        // first, with id 0 and zero or blank values. Its quantity is 0 if any real modifier is
        // default and 1 otherwise, so the empty option starts with quantity 1 only when no real
        // option does.
        if (!emptyValue.isNullOrEmpty()) {
            // A null emptyPhoto gives an empty photo list.
            val photos = listOfNotNull(group.emptyPhoto)
            val status = if (group.modifiers.any { it.isDefault }) 0 else 1
            uiModifiers.add(
                CatalogItemModel.Modifier(
                    id = 0,
                    categoryId = 0,
                    photos = photos,
                    title = emptyValue,
                    consist = "",
                    description = "",
                    price = 0.0,
                    pricePer = 0.0,
                    maxQuantity = 0.0,
                    isCountable = false,
                    countStep = 0.0,
                    weight = "",
                    calories = "",
                    proteins = "",
                    fats = "",
                    carbohydrates = "",
                    calories100 = "",
                    proteins100 = "",
                    fats100 = "",
                    carbohydrates100 = "",
                    score = 0f,
                    scoresCount = 0,
                    goodScoresCount = 0,
                    normScoresCount = 0,
                    badScoresCount = 0,
                    rating = 0,
                    preference = -1.0,
                    sortOrder = 0,
                    isUsedInPromo = false,
                            tags = emptyList(),
                    comments = null,
                    offerId = null,
                    groupId = group.id,
                    quantity = status
                )
            )
        }
        // The real modifiers follow the optional empty option and keep their source order.
        uiModifiers.addAll(group.modifiers.map { mapModifier(it) })
        var updatedModifiers = uiModifiers.toList()

        // Only complement groups get an operation type, condition product ids, a visual type and
        // choice limits.
        return if (group.isComplement) {
            if (group.visualType == CatalogItem.VisualType.COMBO) {
                val hasInCartModifier = updatedModifiers.any { it.isInCart }
                if (!hasInCartModifier) {
                    // Nothing from the combo is in the cart: the first modifier gets status 1
                    updatedModifiers = updatedModifiers.mapIndexed { index, modifier ->
                        if (index == 0) {
                            // Index 0 is the empty option when emptyValue was set, otherwise the
                            // first real modifier. copy changes only quantity.
                            modifier.copy(quantity = 1)
                        } else modifier
                    }
                }
            }
            // operationType is derived from the group's two choice flags by selectionType.
            ComplimentModifierGroup(
                id = group.id,
                title = group.title,
                sortOrder = group.sortOrder,
                modifiers = updatedModifiers,
                errorHeader = group.errorHeader,
                errorText = group.errorText,
                operationType = selectionType(group),
                conditionProductIds = group.conditionProductIds,
                visualType = group.visualType,
                isChoiceRequired = group.isChoiceRequired,
                minModifierCount = group.minModifierCount,
                maxModifierCount = group.maxModifierCount
            )
        } else {
            // Replacement groups carry only identity, title, order, modifiers and error texts.
            // Their modifier list is never changed by the combo rule.
            ReplacementModifierGroup(
                id = group.id,
                title = group.title,
                sortOrder = group.sortOrder,
                modifiers = updatedModifiers,
                errorHeader = group.errorHeader,
                errorText = group.errorText
            )
        }
    }

    /**
     * Null nutrition gives null info. Otherwise every value is copied as is.
     */
    private fun mapNutrition(n: CatalogItem.Nutrition?): CatalogItemModel.Info? =
        if (n == null) null
        else CatalogItemModel.Info(
            weight = n.weight,
            calories = n.calories,
            proteins = n.proteins,
            fats = n.fats,
            carbohydrates = n.carbohydrates,
            calories100 = n.calories100,
            proteins100 = n.proteins100,
            fats100 = n.fats100,
            carbohydrates100 = n.carbohydrates100
        )

    /**
     * The nested info is null when the set product has no nutrition.
     */
    private fun mapLabel(d: CatalogItem.SetProduct): CatalogItemModel.SetProduct =
        CatalogItemModel.SetProduct(
            id = d.id,
            title = d.title,
            content = d.content,
            photo = d.photo,
            consist = d.consist,
            info = mapNutrition(d.nutrition)
        )

    /**
     * An empty input gives null, but a non-empty list whose tags all lack an icon gives an empty
     * list. mapProduct turns null into an empty list, so both cases end the same. Only tags with a
     * non-empty icon are kept.
     */
    private fun mapTags(tags: List<TagItem>): List<CatalogItemModel.Tag>? =
        if (tags.isEmpty()) null
        else tags
            .filter { tag ->
                !tag.icon.isNullOrEmpty()
            }.map {
                CatalogItemModel.Tag(
                    id = it.id,
                    title = it.title,
                    isGeneral = it.isGeneral,
                    icon = it.icon ?: ""
                )
            }

    /**
     * Returns an empty list when the product has no comments. Otherwise the first cart item with
     * the same id is found, and each product comment is checked if that cart item has a comment
     * with the same id. Example: product comments 1, 2 and 3 with a cart item holding comment 2
     * gives only 2 checked. A null cart, null items or no matching item leave all comments
     * unchecked.
     */
    private fun mapOptionSelections(
        dto: CatalogItem, cart: Cart?
    ): List<SelectableComment> {
        val comments = dto.comments
            ?: return emptyList()
        val item = cart?.items?.firstOrNull {
            it.id == dto.id
        }
        val availableComments = item?.comments ?: emptyList()
        return comments.map {
            val check = availableComments.any { comment ->
                comment.id == it.id
            }
            SelectableComment(
                id = it.id,
                title = it.title,
                isChecked = check
            )
        }
    }

    /**
     * The two flags pick one of four types. Example: itemsManyChoice true and isMultipleChoice
     * false give MULTIPLE_ITEM_SINGLE_CHOICE, and both false give SINGLE_ITEM_SINGLE_CHOICE.
     */
    private fun selectionType(
        g: CatalogItem.ModifierGroup
    ): OperationType = when {
        g.itemsManyChoice && g.isMultipleChoice -> OperationType.MULTIPLE_ITEM_MULTIPLE_CHOICE
        !g.itemsManyChoice && g.isMultipleChoice -> OperationType.SINGLE_ITEM_MULTIPLE_CHOICE
        g.itemsManyChoice && !g.isMultipleChoice -> OperationType.MULTIPLE_ITEM_SINGLE_CHOICE
        else -> OperationType.SINGLE_ITEM_SINGLE_CHOICE
    }

    /**
     * The title is sent as name and quantity as amount. isDefault is always false, whatever the
     * modifier's source data says.
     */
    fun toRequestModifier(modifier: CatalogItemModel.Modifier): CartItem.CartItemModifier =
        CartItem.CartItemModifier(
            id = modifier.id,
            name = modifier.title,
            groupId = modifier.groupId,
            isDefault = false,
            amount = modifier.quantity
        )

    /**
     * Groups, price, set products and tags are resolved first, then copied into the model with the
     * raw DTO fields. The price field keeps the product's own price, while minPrice holds the
     * resolved value from resolvePrice.
     */
    fun mapProduct(
        product: CatalogItem,
        cart: Cart?
    ): CatalogItemModel {
        val modifierGroups = product.modifierGroups
            .map { toModifierGroup(it) }
        val price = resolvePrice(product)
        val setProducts = product.setProducts
            ?.map { mapLabel(it) }
        // A null list of tag ids becomes an empty list. These go into tagsId, while tagsItem is
        // mapped into the tags field.
        val labels = product.tags
            ?: emptyList()
        val tagsItem = mapTags(product.tagsItem)
        return CatalogItemModel(
            id = product.id,
            categoryId = product.categoryId,
            photo = product.photo,
            photos = product.photos,
            title = product.title,
            consist = product.consist,
            description = product.description,
            price = product.price,
            pricePer = product.pricePer,
            priceBeforeDiscount = product.priceBeforeDiscount,
            minPrice = price,
            maxQuantity = product.maxQuantity,
            isCountable = product.isCountable,
            countStep = product.countStep,
            weight = product.weight,
            calories = product.calories,
            proteins = product.proteins,
            fats = product.fats,
            carbohydrates = product.carbohydrates,
            calories100 = product.calories100,
            proteins100 = product.proteins100,
            fats100 = product.fats100,
            carbohydrates100 = product.carbohydrates100,
            isUsedInPromo = product.isUsedInPromo,
            score = product.score,
            scoresCount = product.scoresCount,
            scores = product.scores,
            rating = product.rating,
            preference = product.preference,
            sortOrder = product.sortOrder,
            hasModifiers = product.hasModifiers,
            modifiers = modifierGroups,
            tagsId = labels,
            comments = mapOptionSelections(product, cart),
            setProducts = setProducts,
            tags = tagsItem ?: emptyList(),
            selfDiscountPercent = product.selfDiscountPercent
        )
    }

    fun mapProducts(
        items: List<CatalogItem>?,
        cart: Cart?
    ): List<CatalogItemModel> {
        // A null or empty list gives an empty list. Otherwise each product is mapped against the
        // same cart.
        if (items.isNullOrEmpty()) return emptyList()
        return items.map { mapProduct(it, cart) }
    }

    /**
     * Price comes from the model's calculatePrice and quantity from its getTotalPrice. Modifiers
     * go through toRequestModifier and comments pass through unchanged, both empty by default. The
     * remaining request fields are fixed: no discount, sale price 0.0, not a gift, no parent,
     * offer or stop-list message, and empty ingredient changes and flags.
     */
    fun toRequest(
        model: CatalogItemModel,
        modifiers: List<CatalogItemModel.Modifier> = emptyList(),
        comment: List<Comment> = emptyList()
    ) = CartItem(
        id = model.id,
        photo = model.photo,
        name = model.title,
        weight = model.weight,
        price = model.calculatePrice(),
        priceBeforeDiscount = model.priceBeforeDiscount,
        discount = null,
        salePrice = 0.0,
        isCountable = model.isCountable,
        countStep = model.countStep,
        quantity = model.getTotalPrice(),
        isGift = false,
        parentId = null,
        maxQuantity = model.maxQuantity,
        modifiers = modifiers.map(::toRequestModifier),
        ingredientsChanges = emptyList(),
        comments = comment,
        offerId = null,
        stopListMessage = null,
        flags = emptyList()
    )
}
