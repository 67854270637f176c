/*
 * Holds a promo's code, reward, gifts and status, plus an error string that is never null.
 */
package app.shop

data class PromoEvent(
    val id: Int,
    val title: String?,
    val promocode: String?,
    val isStackable: Boolean,
    val description: String?,
    val status: PromoStatus,
    val isAuto: Boolean,
    val reward: Reward?,
    val gifts: GiftConfig?,
    val error: String,
) {
    enum class PromoStatus {
        ACTIVE, INACTIVE, ERROR
    }
}
