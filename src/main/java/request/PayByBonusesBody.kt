package request

import com.google.gson.annotations.SerializedName

/**
 * How many bonuses pay for the cart (id), and whether bonus payment is on (type).
 */
data class PayByBonusesBody(
    @field:SerializedName("amount") val id: Int?,
    @field:SerializedName("is_active") val type: Boolean?
)
