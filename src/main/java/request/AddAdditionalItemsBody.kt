package request

import com.google.gson.annotations.SerializedName

/**
 * The quantities of additional products (sauces, cutlery) by product id; 0 removes one.
 */
data class AddAdditionalItemsBody(
    @field:SerializedName("products") val items: Map<Int, Int>
)
