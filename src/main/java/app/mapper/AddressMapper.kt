package app.mapper

import app.shop.Address
import data.model.AddressDto

/** Addresses between the server's shape (AddressDto) and the app's (Address). */
class AddressMapper {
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
    )

    fun toDto(address: Address?): AddressDto? = address?.let {
        AddressDto(
            it.id, it.cityId, it.title, it.subtitle, it.street, it.house, it.flat, it.entrance, it.floor,
            it.intercom, it.comment, it.latitude, it.longitude, null,
        )
    }
}
