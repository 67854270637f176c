package data.model

import serialization.Json

/**
 * Groups the products listed under a single titled sales category.
 */
data class SalesCategoryEntity(
    @Json("title") var title: String,
    @Json("products") var products: List<ProductEntity>
)
