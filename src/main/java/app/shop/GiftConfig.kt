package app.shop

import java.io.Serializable

/** The gifts a promo event lets the user choose from and how they are claimed. */
data class GiftConfig(
    val claimType: String?,
    val gifts: List<GiftItem>,
) : Serializable {

    /** One gift product: how many are chosen and at most may be. */
    data class GiftItem(
        val count: Int,
        val maxReward: Int,
        val points: Float?,
        val name: String?,
        val required: Int,
        val itemId: Int,
    ) : Serializable
}
