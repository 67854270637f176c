/*
 * Pairs one product id with the list of kitchen comment ids chosen for it.
 */
package api.request

import com.google.gson.annotations.SerializedName

class ProductKitchenComments(
        @SerializedName("product_id") var productId: Int,
        @SerializedName("kitchen_comments") var kitchenComments: List<Int>)
