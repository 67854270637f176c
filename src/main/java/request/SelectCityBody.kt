package request

import com.google.gson.annotations.SerializedName

/**
 * The city the cart is for.
 */
data class SelectCityBody(
    @field:SerializedName("city_id") val id: Int
)
