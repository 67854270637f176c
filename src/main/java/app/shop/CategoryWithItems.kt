package app.shop

/**
 * Категории каталога вместе с вложенными позициями
 * @param items Список позиций
 * @param categoryTags Теги каталога
 */
data class CategoryWithItems(
    val id: Int,
    val parentId: Int,
    val title: String,
    val isSortOrderAsRating: Boolean,
    val items: List<CatalogItem>,
    val categoryTags: List<TagItem>
)
