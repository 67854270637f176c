/*
 * Represents one place an order goes to or is picked up from, tagged with an order mode and an
 * address kind. It carries coordinates, an optional delivery price and time, and department hours.
 * A shortcut constructor builds a plain delivery entry from an Address.
 */
package app.shop

import java.io.Serializable

data class DeliveryAddress(
    val orderType: OrderType.Mode,
    val type: AddressType,
    val cityId: Int,
    val addressId: Int?,
    val departmentId: Int?,
    val title: String,
    var lat: Double,
    var lng: Double,
    var address: Address?,
    var deliveryInfo: PriceTime?,
    var departmentWorkTime: List<WorkTime>?
) : Serializable {

    var highlighted: Boolean = false

    var valid: Boolean = true

    var editable: Boolean = true

    /** Whether the address names a house; checkout marks the chosen entry before paying. */
    var hasHouse: Boolean = true

    /** Whether the address names a street; checkout marks the chosen entry before paying. */
    var hasStreet: Boolean = true

    /**
     * A missing address title becomes an empty title. No department, delivery info or hours are
     * set.
     */
    constructor(cityId: Int, address: Address) : this(
        orderType = OrderType.Mode.DELIVERY,
        type = AddressType.ADDRESS,
        cityId = cityId,
        addressId = address.id,
        departmentId = null,
        title = address.title.orEmpty(),
        lat = address.lat,
        lng = address.lng,
        address = address,
        deliveryInfo = null,
        departmentWorkTime = null,
    )

    enum class AddressType {
        ADDRESS,
        MAP,
        DEPARTMENT,
        HANDS
    }

    /**
     * Coordinates, delivery info, department hours and the four flags are left out, so entries
     * that differ only in these compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === null || other !is DeliveryAddress) return false
        return this.orderType == other.orderType
                && this.type == other.type
                && this.cityId == other.cityId
                && this.addressId == other.addressId
                && this.departmentId == other.departmentId
                && this.title == other.title
                && this.address == other.address
    }

    /**
     * Hashes a subset of what equals compares, leaving out orderType, so equal objects still share
     * a hash. Null ids add 0.
     */
    override fun hashCode(): Int {
        var result = type.hashCode()
        result = 31 * result + cityId
        result = 31 * result + (addressId ?: 0)
        result = 31 * result + (departmentId ?: 0)
        result = 31 * result + title.hashCode()
        result = 31 * result + (address?.hashCode() ?: 0)
        return result
    }

    companion object
}
