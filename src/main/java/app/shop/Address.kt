package app.shop

import java.io.Serializable

/**
 * A delivery address; the cart keeps the chosen one (AppCache.cartAddress).
 */
data class Address(
    var latitude: Double = 0.0,
    var longitude: Double = 0.0,
    var id: Int? = null,
    var cityId: Int? = null,
    /** The address line shown to the user (street and house), and the line under it. */
    var title: String? = null,
    var subtitle: String? = null,
    var city: String? = null,
    var street: String? = null,
    var house: String? = null,
    var flat: String? = null,
    var entrance: String? = null,
    var floor: String? = null,
    var intercom: String? = null,
    var comment: String? = null,
    var isPrivateHouse: Boolean = false,
    /** Delivery price and time at the address, when the server estimated them. */
    var deliveryInfo: PriceTime? = null,
) : Serializable {

    /** The private-house flag under the name the saved-address screens use. */
    var privateHouse: Boolean
        get() = isPrivateHouse
        /**
         * Renamed for Java: setPrivateHouse is already isPrivateHouse's setter, so the two would
         * clash.
         */
        @JvmName("putPrivateHouse") set(value) { isPrivateHouse = value }

    /**
     * Read-only aliases; write latitude and longitude instead.
     */
    val lat: Double get() = latitude

    val lng: Double get() = longitude

    /** The delivery details of an address that the cart sends with it. */
    data class AddressFilter(
        val flat: String? = null,
        val entrance: String? = null,
        val floor: String? = null,
        val intercom: String? = null,
        val comment: String? = null,
    ) : Serializable

    /**
     * Whether this is the address the cart delivers to: the same saved address when both have an
     * id, otherwise the same street and house.
     */
    fun isDeliverableFrom(cartAddress: Address?): Boolean {
        if (cartAddress == null) return false
        val thisId = id
        val cartId = cartAddress.id
        // When both ids are set, ids alone decide, even if street and house match.
        if (thisId != null && cartId != null) return thisId == cartId
        // A blank street never matches, so two addresses without a street aren't equal; house
        // compares exactly, null to null.
        return !street.isNullOrBlank() && street == cartAddress.street && house == cartAddress.house
    }
}
