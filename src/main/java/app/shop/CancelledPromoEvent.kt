/*
 * Holds a cancelled promo event's id, with optional title and reason.
 */
package app.shop

data class CancelledPromoEvent(
    val id: Int,
    val title: String?,
    val reason: String?
)
