package response

import com.google.gson.annotations.SerializedName
import data.model.SalesCategoryEntity

/**
 * Recommended products, grouped in titled categories.
 */
data class AdditionalSalesResponse(
    @field:SerializedName("categories") val categories: List<SalesCategoryEntity>?
)
