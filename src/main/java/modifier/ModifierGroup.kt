package modifier

import app.catalog.CatalogItemModel
import app.shop.CatalogItem

/**
 * A group of a product's modifiers. A modifier counts as chosen while its quantity is above zero;
 * the group's own rules decide what choosing one does to the others.
 */
abstract class ModifierGroup(
    val groupId: Int,
    val title: String,
    val sortOrder: Int,
    val modifiers: List<CatalogItemModel.Modifier>,
    val errorHeader: String,
    val errorText: String,
) {
    /** What to show when the group still needs a choice; null when the server sent none. */
    val errorMessage: String?
        get() = errorText.takeIf { it.isNotBlank() }

    /**
     * How the group is drawn. The replacement group always answers SIMPLE, while the addition
     * group uses the value it was built with.
     */
    abstract val type: CatalogItem.VisualType

    /** Chooses the modifier with this id by the group's rules; gives back this group. */
    abstract fun selectModifier(modifierId: Int): ModifierGroup

    /** Whether the current choice satisfies the group. */
    abstract fun isSelectionValid(): Boolean
}
