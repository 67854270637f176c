package cart.errors

import data.model.ApiResponse
import data.model.OfferResponse

/**
 * The server refused a cart change (success false with a cart): its message, the cart as it stays,
 * the reason code (for example "product_not_available") and the stop-listed lines, if any.
 */
open class CartChangeException(
    message: String?,
    val cart: ApiResponse?,
    val code: String?,
    val stopList: List<OfferResponse>?
) : Exception(message)
