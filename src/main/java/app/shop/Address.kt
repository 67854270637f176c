package app.shop

import java.io.Serializable

/**
 * A delivery address; the cart keeps the chosen one (AppCache.cartAddress).
 */
data class Address(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
) : Serializable {

    /** The delivery details of an address that the cart sends with it. */
    data class AddressFilter(
        val flat: String?,
        val entrance: String?,
        val floor: String?,
        val intercom: String?,
        val comment: String?,
    ) : Serializable
}
