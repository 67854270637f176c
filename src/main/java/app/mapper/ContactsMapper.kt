package app.mapper

import app.shop.Address
import data.model.AddressDto

/** The address an order goes to, as the app keeps addresses; none for a pickup order. */
class ContactsMapper(private val addressMapper: AddressMapper) {
    /**
     * Null stays null; otherwise it maps as AddressMapper.map does.
     */
    fun mapAddress(dto: AddressDto?): Address? = dto?.let(addressMapper::map)
}
