package app.mapper

import app.shop.Address
import app.shop.DeliveryParams
import app.shop.PriceTime
import data.model.AddressDto
import data.model.DeliveryParamEntity
import data.model.PriceTimeEntity

/** Addresses between the server's shape (AddressDto) and the app's (Address). */
class AddressMapper {
    /**
     * Missing coordinates become 0.0 and a missing private-house flag false, so an Address always
     * holds values for them.
     */
    fun map(dto: AddressDto): Address = Address(
        latitude = dto.latitude ?: 0.0,
        longitude = dto.longitude ?: 0.0,
        id = dto.id,
        cityId = dto.cityId,
        title = dto.title,
        subtitle = dto.subtitle,
        street = dto.street,
        house = dto.house,
        flat = dto.flat,
        entrance = dto.entrance,
        floor = dto.floor,
        intercom = dto.intercom,
        comment = dto.comment,
        isPrivateHouse = dto.privateHouse ?: false,
        deliveryInfo = dto.deliveryInfo?.let { PriceTime(it.price, it.minutes, it.minimumAmount, it.deliveryParams?.map(::mapDeliveryParams)) },
    )

    /**
     * Null in, null out. The positional null is sent whatever the Address holds.
     */
    fun toDto(address: Address?): AddressDto? = address?.let {
        AddressDto(
            it.id, it.cityId, it.title, it.subtitle, it.street, it.house, it.flat, it.entrance, it.floor,
            it.intercom, it.comment, it.latitude, it.longitude, null, privateHouse = it.privateHouse,
        )
    }

    /** An address found at a point of the map keeps that point when the server gives none. */
    fun mapAddress(dto: AddressDto, latitude: Double, longitude: Double): Address = map(dto).apply {
        // Either coordinate missing replaces both, so a point is never half the server's and half
        // the map's.
        if (dto.latitude == null || dto.longitude == null) {
            this.latitude = latitude
            this.longitude = longitude
        }
    }

    fun mapAddresses(dtos: List<AddressDto>): List<Address> = dtos.map(::map)

    fun toAddresses(dtos: List<AddressDto>): List<Address> = mapAddresses(dtos)

    /**
     * Builds the same PriceTime as map does for deliveryInfo; keep the two in step.
     */
    fun mapPriceTime(entity: PriceTimeEntity?): PriceTime? = entity?.let {
        PriceTime(it.price, it.minutes, it.minimumAmount, it.deliveryParams?.map(::mapDeliveryParams))
    }

    private fun mapDeliveryParams(entity: DeliveryParamEntity) = DeliveryParams(entity.promo, entity.type, entity.value)
}
