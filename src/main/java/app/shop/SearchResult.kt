/*
 * Bundles the catalog items and categories found by one search.
 */
package app.shop

data class SearchResult(
    val items: List<CatalogItem>,
    val categories: List<Category>
)
