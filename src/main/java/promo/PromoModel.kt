/*
 * Flattened, serializable view of a PromoEvent that PromoMapper builds, with title defaulted to
 * empty.
 */
package promo

import app.shop.PromoEvent
import java.io.Serializable

data class PromoModel(
    val id: Int,
    val title: String,
    val description: String?,
    val promocode: String?,
    val isStackable: Boolean,
    val isAuto: Boolean,
    val status: PromoEvent.PromoStatus,
    val reward: PromoReward,
) : Serializable
