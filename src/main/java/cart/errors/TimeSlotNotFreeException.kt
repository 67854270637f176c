package cart.errors

import data.model.ApiResponse
import data.model.OfferResponse
import com.google.gson.internal.bind.util.ISO8601Utils
import errors.DateRangeException
import java.text.ParsePosition
import java.util.Date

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
) : CartChangeException(message, cart, code, stopList), DateRangeException {
    /** The slot's start as a date (the server gives ISO 8601 with its offset); unreadable or missing gives null. */
    override val dateBefore: Date? get() = parseSlotDate(startDate)

    /** The slot's end as a date, read as dateBefore is. */
    override val dateAfter: Date? get() = parseSlotDate(endDate)

    /**
     * A new ParsePosition on each call starts parsing at index 0. A null value skips parsing, and
     * a ParseException or any other failure is caught and gives null.
     */
    private fun parseSlotDate(value: String?): Date? =
        value?.let { runCatching { ISO8601Utils.parse(it, ParsePosition(0)) }.getOrNull() }
}
