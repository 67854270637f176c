package data.model

import com.google.gson.annotations.SerializedName

/**
 * The catalog of a city (GET menu/catalog) or a search result (GET menu/search): categories,
 * products and the tags the products refer to.
 */
data class CatalogEntity(
    @field:SerializedName("categories") val categories: List<CategoryEntity>?,
    @field:SerializedName("products") val products: List<ProductEntity>?,
    @field:SerializedName("tags") val sections: List<CategoryTagEntity>?
)
