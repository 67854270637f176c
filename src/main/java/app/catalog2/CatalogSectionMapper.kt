/*
 * Groups products into one section per category that has at least one product. mapSections walks
 * the categories in order, keeps for each the products whose categoryIds contain the category's
 * id, and passes every non-empty group to buildSection. buildSection converts the products through
 * the lazily obtained ProductEntityMapper and gathers their tags into the section. The tag list
 * given to the product mapper is the caller's list, or the distinct tags of all categories when
 * that argument is null.
 */
package app.catalog2

import app.shop.CategoryWithItems
import dagger.Lazy
import data.model.CategoryEntity
import data.model.CategoryTagEntity
import data.model.ProductEntity

class CatalogSectionMapper(
    private val catalogItemMapper: Lazy<ProductEntityMapper>,
    private val categoryMapper: Lazy<CategoryEntityMapper>
) {

    fun mapSections(
        categoriesEntity: List<CategoryEntity>?,
        productsEntity: List<ProductEntity>?,
        categoryTagsEntity: List<CategoryTagEntity>?
    ): List<CategoryWithItems> = categoriesEntity.orEmpty().run {
        // Without given tags, the tags of all categories are used
        val categoryTagSource = categoryTagsEntity ?: collectCategories(categoriesEntity)
        // Categories with no matching product map to null and are dropped. Example: with
        // categories 1 and 2, product A in [1] and B in [1, 2], section 1 holds A and B and
        // section 2 holds B, so one product can appear in several sections.
        mapNotNull { categoryEntity ->
            filterByCategory(categoryEntity.id, productsEntity.orEmpty()).takeIf { it.isNotEmpty() }
                ?.let { productsForCategory ->
                    buildSection(categoryEntity, productsForCategory, categoryTagSource)
                }
        }
    }

    /**
     * A product with null categoryIds matches no category.
     */
    private fun filterByCategory(categoryId: Int, products: List<ProductEntity>): List<ProductEntity> =
        products.filter { it.categoryIds.orEmpty().any { id -> id == categoryId } }

    private fun buildSection(
        categoryEntity: CategoryEntity,
        products: List<ProductEntity>,
        categoryTagSource: List<CategoryTagEntity>
    ): CategoryWithItems {
        // The mapped CatalogItems shadow the parameter. The section's tags then keep the first
        // TagItem seen for each id.
        val products = products.map { catalogItemMapper.get().toProduct(it, categoryTagSource) }
        return CategoryWithItems(
            categoryEntity.id,
            categoryEntity.sortOrder ?: 0,
            categoryEntity.name,
            categoryEntity.visible,
            products,
            products.flatMap { it.tagsItem }.distinctBy { it.id }
        )
    }


    /**
     * An empty but non-null categoryTagsEntity is used as is and never replaced by this list.
     */
    private fun collectCategories(
        entities: List<CategoryEntity>?
    ): List<CategoryTagEntity> = entities
        .orEmpty()
        .flatMap { it.tags.orEmpty() }
        .distinctBy { it.id }
}
