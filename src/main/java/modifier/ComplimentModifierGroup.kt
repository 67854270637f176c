package modifier

import app.catalog.CatalogItemModel
import app.shop.CatalogItem

/**
 * Additions to a product: any number of its modifiers may be chosen, from [minModifierCount] to
 * [maxModifierCount] pieces in all, each once or several times as [operationType] allows. A group
 * with [conditionProductIds] shows only while the product's base choice is one of them.
 */
class ComplimentModifierGroup(
    id: Int,
    title: String,
    sortOrder: Int,
    modifiers: List<CatalogItemModel.Modifier>,
    errorHeader: String,
    errorText: String,
    val operationType: OperationType,
    val conditionProductIds: List<Int>?,
    val visualType: CatalogItem.VisualType,
    val isChoiceRequired: Boolean,
    val minModifierCount: Int?,
    val maxModifierCount: Int,
) : ModifierGroup(id, title, sortOrder, modifiers, errorHeader, errorText) {

    /** Whether the group may hold several modifiers, and each of them several times. */
    enum class OperationType {
        SINGLE_ITEM_SINGLE_CHOICE,
        SINGLE_ITEM_MULTIPLE_CHOICE,
        MULTIPLE_ITEM_SINGLE_CHOICE,
        MULTIPLE_ITEM_MULTIPLE_CHOICE;

        /**
         * True when several different modifiers may be chosen at once. False makes selectModifier
         * clear the others first.
         */
        val isMultipleChoice: Boolean
            get() = this == SINGLE_ITEM_MULTIPLE_CHOICE || this == MULTIPLE_ITEM_MULTIPLE_CHOICE

        /**
         * True when one modifier may be taken more than once. False caps each modifier at one
         * piece.
         */
        val isManyItems: Boolean
            get() = this == MULTIPLE_ITEM_SINGLE_CHOICE || this == MULTIPLE_ITEM_MULTIPLE_CHOICE
    }

    override val type: CatalogItem.VisualType
        get() = visualType

    val selectedModifiers: List<CatalogItemModel.Modifier>
        get() = modifiers.filter { it.isInCart }

    private val selectedCount: Int
        get() = selectedModifiers.sumOf { it.quantity }

    /**
     * Adds one piece of the modifier. With a single choice the others are cleared first; a modifier
     * taken once at most goes no higher than one; nothing is added past [maxModifierCount].
     */
    override fun selectModifier(modifierId: Int): ModifierGroup {
        val modifier = modifiers.firstOrNull { it.id == modifierId } ?: return this
        // Clearing runs before the limit check. With a maximum of 1, tapping another modifier
        // switches to it instead of being refused.
        if (!operationType.isMultipleChoice) {
            modifiers.filter { it.id != modifierId }.forEach { it.quantity = 0 }
        }
        // A maximum of zero or below means no limit. With a maximum of 3 and 3 pieces already
        // chosen, nothing is added.
        val canAdd = maxModifierCount <= 0 || selectedCount < maxModifierCount
        if (canAdd && (operationType.isManyItems || modifier.quantity == 0)) modifier.quantity++
        return this
    }

    /** Takes one piece of the modifier away. */
    fun deselectModifier(modifierId: Int): ModifierGroup {
        modifiers.firstOrNull { it.id == modifierId }?.let { if (it.quantity > 0) it.quantity-- }
        return this
    }

    override fun isSelectionValid(): Boolean {
        val count = selectedCount
        val min = minModifierCount ?: 0
        if (isChoiceRequired && count == 0) return false
        // A missing minimum counts as zero, and a maximum of zero or below is unbounded.
        return count >= min && (maxModifierCount <= 0 || count <= maxModifierCount)
    }
}
