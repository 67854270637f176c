package app.shop

import java.io.Serializable

/**
 * A delivery address; the cart keeps the chosen one (AppCache.cartAddress).
 */
data class Address(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
) : Serializable
