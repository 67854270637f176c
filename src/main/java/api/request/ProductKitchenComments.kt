package api.request

import serialization.Json

/**
 * Request body pairing one product id with the ids of its chosen kitchen comments.
 */
class ProductKitchenComments(
        @Json("product_id") var productId: Int,
        @Json("kitchen_comments") var kitchenComments: List<Int>)
