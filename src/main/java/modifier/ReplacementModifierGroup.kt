package modifier

import app.catalog.CatalogItemModel
import app.shop.CatalogItem

/** The product's base choice (size, dough, ...): exactly one of its modifiers is chosen. */
class ReplacementModifierGroup(
    id: Int,
    title: String,
    sortOrder: Int,
    modifiers: List<CatalogItemModel.Modifier>,
    errorHeader: String,
    errorText: String,
) : ModifierGroup(id, title, sortOrder, modifiers, errorHeader, errorText) {

    override val type: CatalogItem.VisualType
        get() = CatalogItem.VisualType.SIMPLE

    /** The chosen modifier; the first one while none is chosen. */
    val selectedModifier: CatalogItemModel.Modifier
        get() = modifiers.firstOrNull { it.isInCart } ?: modifiers.first()

    fun hasSelectedModifier(): Boolean = modifiers.any { it.isInCart }

    override fun selectModifier(modifierId: Int): ModifierGroup {
        // Every modifier is rewritten, so exactly one ends at 1. An unknown id leaves all of them
        // at 0, and the group is then invalid.
        modifiers.forEach { it.quantity = if (it.id == modifierId) 1 else 0 }
        return this
    }

    override fun isSelectionValid(): Boolean = hasSelectedModifier()

    /** The addition groups that go with the current choice: those with no condition, or whose condition names it. */
    fun filterByCondition(groups: List<ComplimentModifierGroup>): List<ComplimentModifierGroup> {
        // With nothing chosen, this filters by the first modifier. An empty modifiers list throws
        // here.
        val chosen = selectedModifier.id
        return groups.filter { it.conditionProductIds.isNullOrEmpty() || chosen in it.conditionProductIds }
    }
}
