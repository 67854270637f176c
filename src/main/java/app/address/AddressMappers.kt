/*
 * Extension functions turn shop departments and raw addresses into AddressModel variants. They
 * copy coordinates into a GeoPoint and fill default values for missing fields.
 */
package app.address

import app.shop.Address
import app.shop.Department
import geo.GeoPoint

// Конвертеры отделений и адресов в модель адреса

fun Department.toDepartmentAddress(cityName: String) = toDepartmentAddressWithRange(
    cityName,
    null
)

/**
 * The department's address is rebuilt from only its city id and coordinates. A null range, as
 * passed by toDepartmentAddress, means no distance is known.
 */
fun Department.toDepartmentAddressWithRange(cityName: String, rangeFromCurrentAddress: Int?) = AddressModel.DepartmentAddressModel(
    cityId,
    GeoPoint(lat, lng),
    Address(
        cityId = cityId,
        latitude = lat,
        longitude = lng
    ),
    this.addressString,
    cityName,
    this.workTimeRaw,
    this.id,
    rangeFromCurrentAddress
)

/**
 * If either coordinate is NaN, location becomes null, which makes the model incomplete. A missing
 * cityId becomes 1.
 */
fun Address.toUnknownAddress() = AddressModel.DeliveryAddressModel.UnknownAddressModel(
    cityId ?: 1,
    if (lat.isNaN().not() && lng.isNaN().not()) GeoPoint(lat, lng) else null,
    this,
    deliveryInfo,
    title ?: "",
    subtitle ?: ""
)

/**
 * The city id comes from the address first, then from cityIdFallback, and becomes -1 if both are
 * null.
 */
fun Address.toUnknownAddressWithFallbackId(cityIdFallback: Int?) = AddressModel.DeliveryAddressModel.UnknownAddressModel(
    cityId ?: cityIdFallback ?: -1,
    if (lat.isNaN().not() && lng.isNaN().not()) GeoPoint(lat, lng) else null,
    this,
    deliveryInfo,
    title ?: "",
    subtitle ?: ""
)

/**
 * A missing address id becomes -1, and a missing cityId becomes 1.
 */
fun Address.toUserAddress() = AddressModel.DeliveryAddressModel.UserAddressModel(
    cityId ?: 1,
    if (lat.isNaN().not() && lng.isNaN().not()) GeoPoint(lat, lng) else null,
    this,
    deliveryInfo,
    title ?: "",
    subtitle ?: "",
    id ?: -1
)
