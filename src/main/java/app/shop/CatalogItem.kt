/*
 * Describes a shop catalog item: a product with prices, nutrition text, ratings, tags, optional
 * set contents and groups of modifiers. CatalogItem nests SetProduct for the parts of a set, and
 * each part may carry a Nutrition. It also nests ModifierGroup, which holds a list of Modifier and
 * a VisualType. VisualType turns an integer code into a display kind and falls back to SIMPLE.
 * Only hasModifiers can be reassigned; every other property is a val.
 */
package app.shop

/**
 * As a data class, equals, hashCode and copy use every constructor property, including the var
 * hasModifiers, so changing that flag changes the item's hash.
 */
data class CatalogItem(
    val id: Int,
    val categoryId: Int,
    val photo: String?,
    val photos: List<String>,
    val title: String,
    val consist: String,
    val description: String,
    val price: Double,
    val pricePer: Double?,
    val priceBeforeDiscount: Float?,
    val minPrice: Double?,
    val maxQuantity: Double?,
    val isCountable: Boolean,
    val countStep: Double,
    val weight: String,
    val calories: String,
    val proteins: String,
    val fats: String,
    val carbohydrates: String,
    val calories100: String,
    val proteins100: String,
    val fats100: String,
    val carbohydrates100: String,
    val score: Float,
    val scoresCount: Int,
    val scores: List <Int>,
    val rating: Int,
    val preference: Double,
    val sortOrder: Int,
    val isUsedInPromo: Boolean,
    var hasModifiers: Boolean,
    val modifierGroups: List<ModifierGroup>,
    val tags: List<Int>?,
    val comments: List<Comment>?,
    val offerId: Int?,
    val setProducts: List<SetProduct>?,
    val tagsItem: List<TagItem>,
    val selfDiscountPercent: Int?,
    val isBannerCard: Boolean,
) {

    /**
     * SetProduct and Nutrition are plain classes, so they compare by identity. Two CatalogItems
     * whose setProducts hold equal-looking but distinct objects are not equal.
     */
    class SetProduct(
        val id: Int,
        val title: String,
        val content: String,
        val photo: String?,
        val consist: String,
        val nutrition: Nutrition?
        )

    class Nutrition(
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String,
    )

    /**
     * Equality of a group includes its whole modifiers list, so two groups match only if every
     * Modifier matches field by field.
     */
    data class ModifierGroup(
        val id: Int,
        val title: String,
        val sortOrder: Int,
        val isComplement: Boolean,
        val isMultipleChoice: Boolean,
        val isChoiceRequired: Boolean,
        val emptyValue: String?,
        val visualType: VisualType,
        val emptyPhoto: String?,
        val conditionProductIds: List<Int>?,
        val modifiers: List<Modifier>,
        val maxModifierCount: Int,
        val minModifierCount: Int,
        val errorHeader: String,
        val errorText: String,
        val itemsManyChoice: Boolean,
    )

    data class Modifier(
        val id: Int,
        val categoryId: Int,
        val photos: List<String>,
        val title: String,
        val consist: String,
        val description: String,
        val price: Double,
        val pricePer: Double?,
        val maxQuantity: Double?,
        val isCountable: Boolean,
        val countStep: Double,
        val weight: String,
        val calories: String,
        val proteins: String,
        val fats: String,
        val carbohydrates: String,
        val calories100: String,
        val proteins100: String,
        val fats100: String,
        val carbohydrates100: String,
        val score: Float,
        val scoresCount: Int,
        val goodScoresCount: Int,
        val normScoresCount: Int,
        val badScoresCount: Int,
        val rating: Int,
        val preference: Double,
        val sortOrder: Int,
        val isUsedInPromo: Boolean,
        val tags: List<Int>?,
        val comments: List<Comment>?,
        val offerId: Int?,
        val groupId: Int,
        val isDefault: Boolean
    )

    /**
     * The value code is separate from the ordinal: ICON has ordinal 0 but value 1.
     */
    enum class VisualType(val value: Int) {
        ICON(1),
        SIMPLE(2),
        COMBO(3);

        companion object {
            fun fromValue(value: Int): VisualType {
                // Searches the three constants in order. fromValue(3) gives COMBO, while 0 or 7
                // give SIMPLE instead of throwing.
                return VisualType.values().find { it.value == value } ?: SIMPLE
            }
        }
    }
}
