/*
 * Converts a CategoryEntity into a Category field by field, and a null sortOrder becomes 0.
 */
package app.catalog2

import app.shop.Category
import data.model.CategoryEntity

class CategoryEntityMapper() {

    fun toCategory(entity: CategoryEntity): Category = Category(
        entity.id,
        entity.sortOrder ?: 0,
        entity.name,
        entity.description,
        entity.imageUrl,
        entity.visible,
    )
}
