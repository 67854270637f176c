package response

import com.google.gson.annotations.SerializedName
import data.model.ApiResponse
import data.model.CategoryEntity
import data.model.OfferResponse
import data.model.ProductEntity

/**
 * Reply to POST cart/delivery: the cart, the stop list for the chosen place, and, when show_catalog
 * was asked for, the catalog of that place (catalogId holds its categories, catalogTitle its products).
 */
data class OrderTypeResponse(
    @field:SerializedName("success") val isSuccess: Boolean,
    @field:SerializedName("message") val message: String?,
    @field:SerializedName("cart") val cart: ApiResponse?,
    @field:SerializedName("stop_list") val stopList: List<OfferResponse>?,
    @field:SerializedName("categories") val catalogId: List<CategoryEntity>?,
    @field:SerializedName("products") val catalogTitle: List<ProductEntity>?
)
