package api.request

import serialization.Json

/**
 * Body carrying a single promo code string.
 */
data class AddPromocodeBody(
        @Json("promocode") val promocode: String
)
