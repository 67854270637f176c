/*
 * Gson model grouping a category title with its list of product entities.
 */
package data.model

import com.google.gson.annotations.SerializedName

data class SalesCategoryEntity(
    @SerializedName("title") var title: String,
    @SerializedName("products") var products: List<ProductEntity>
)
