package cart.errors

import data.model.ApiResponse
import data.model.OfferResponse

/**
 * The requested delivery time slot is taken (code "not_free"); startDate and endDate are the slot
 * the server names.
 */
class TimeSlotNotFreeException(
    val startDate: String?,
    val endDate: String?,
    message: String?,
    cart: ApiResponse?,
    code: String?,
    stopList: List<OfferResponse>?
) : CartChangeException(message, cart, code, stopList)
