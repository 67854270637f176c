package app.shop

/**
 * Категория каталога
 * @param id Id
 * @param parentId Id родительской категории
 * @param title Название
 * @param photo Изображение
 * @param description Описание
 * @param isSortOrderAsRating Нужно ли учитывать рейтинг для сортировки
 */
data class Category(
    val id: Int,
    val parentId: Int,
    val title: String,
    val photo: String?,
    val description: String?,
    val isSortOrderAsRating: Boolean
)
