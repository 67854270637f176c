package request

import com.google.gson.annotations.SerializedName

/**
 * Promo events to take part in with the cart.
 */
data class PromoEventsBody(
    @field:SerializedName("ids") val ids: List<Int>
)
