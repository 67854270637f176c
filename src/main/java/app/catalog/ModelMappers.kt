/*
 * Converts catalog data models into the summary and modifier-product models, and converts modifier
 * products back, copying fields by name. The two modifier mappings are near inverses. Comments
 * become id-and-title options one way and come back unchecked the other way, so a comment's
 * checked state does not survive a round trip.
 */
package app.catalog

import app.modifier.ModifierProduct
import app.catalog.CatalogItemModel as CatalogItem

/**
 * Keeps only a catalog item's rating figures (scores, score and scoresCount) and drops everything
 * else.
 */
fun CatalogItem.toSummaryModel() = CatalogItemSummaryModel(
    scores = scores,
    score = score,
    scoresCount = scoresCount
)

/**
 * A null comments list stays null; otherwise each comment maps to an option with the same id and
 * title, in the same order.
 */
fun CatalogItem.Modifier.toDetailModel() = ModifierProduct(
    id = id,
    groupId = groupId,
    photos = photos,
    title = title,
    consist = consist,
    description = description,
    price = price,
    weight = weight,
    calories = calories,
    proteins = proteins,
    fats = fats,
    carbohydrates = carbohydrates,
    calories100 = calories100,
    proteins100 = proteins100,
    fats100 = fats100,
    carbohydrates100 = carbohydrates100,
    score = score,
    rating = rating,
    categoryId = categoryId,
    tags = tags,
    preference = preference,
    isUsedInPromo = isUsedInPromo,
    offerId = offerId,
    isInCart = isInCart,
    pricePer = pricePer,
    maxQuantity = maxQuantity,
    isCountable = isCountable,
    countStep = countStep,
    scoresCount = scoresCount,
    sortOrder = sortOrder,
    goodScoresCount = goodScoresCount,
    normScoresCount = normScoresCount,
    badScoresCount = badScoresCount,
    comments = comments?.map { it.toModifierOption() }
)

/**
 * quantity is derived from isSelected alone, so a selected product maps to 1 and an unselected one
 * to 0. Comments map back in order, each one unchecked.
 */
fun ModifierProduct.toDataModel() = CatalogItem.Modifier(
    id = id,
    categoryId = categoryId,
    photos =photos,
    title = title,
    consist = consist,
    description =description,
    price = price,
    pricePer = pricePer,
    maxQuantity = maxQuantity,
    isCountable = isCountable,
    countStep = countStep,
    weight = weight,
    calories = calories,
    proteins = proteins,
    fats = fats,
    carbohydrates = carbohydrates,
    calories100 = calories100,
    proteins100 = proteins100,
    fats100 = fats100,
    carbohydrates100 = carbohydrates100,
    rating = rating,
    scoresCount = scoresCount,
    goodScoresCount = goodScoresCount,
    normScoresCount = normScoresCount,
    badScoresCount = badScoresCount,
    score = score,
    preference = preference,
    sortOrder = sortOrder,
    isUsedInPromo = isUsedInPromo,
    tags = tags,
    comments = comments?.map { it.toComment() },
    offerId = offerId,
    groupId = groupId,
    quantity = if (isSelected) 1 else 0,
)

/** A modifier's comment as the combo card shows it: its id and title. */
private fun Comment.toModifierOption() = ModifierProduct.Option(id = id, title = title)

/** The card's option back as an unchecked comment. */
private fun ModifierProduct.Option.toComment() = Comment(id = id, title = title, isChecked = false)
