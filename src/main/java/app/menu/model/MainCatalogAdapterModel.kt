/*
 * Groups one catalog category with its subcategories, products and an optional banner card, all as
 * catalog adapter models.
 */
package app.menu.model

import app.catalog.model.CatalogAdapterModel

data class MainCatalogAdapterModel(
    val category: CatalogAdapterModel.CatalogCategoryAdapterModel,
    val subcategories: List<CatalogAdapterModel.CatalogSubcategoryAdapterModel>,
    val products: List<CatalogAdapterModel.CatalogItemAdapterModel>,
    val bannerCard: CatalogAdapterModel.CatalogItemAdapterModel?
)
