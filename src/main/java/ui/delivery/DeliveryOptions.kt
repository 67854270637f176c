/*
 * Tracks the chosen order mode and one address selector per mode offered by a City, and passes the
 * selected address between them. setup stores the cart, location and user addresses; one of the
 * three city methods then builds the offered modes and their selectors from those values, so setup
 * must come first. The address getters read from the selector for the current mode. Before a mode
 * switch or rebuild, the current selection is copied into address so the next selector starts from
 * it.
 */
package ui.delivery

import app.address.AddressModel
import app.address.toUnknownAddressWithFallbackId
import app.address2.AddressSelectorFactory
import app.address2.BaseAddressSelector
import app.shop.Address
import app.shop.Cart
import app.shop.City
import app.shop.OrderType
import geo.GeoPoint

class DeliveryOptions {
    var location: GeoPoint? = null
        private set

    private var departmentId: Int? = null
    private var address: AddressModel? = null

    private var deliveryType: OrderType.Mode = OrderType.Mode.DELIVERY
    /**
     * Empty until the first rebuild. After that it holds at most one selector per mode listed in
     * deliveryTypes.
     */
    private var providers: Map<OrderType.Mode, BaseAddressSelector<*>> = mapOf()

    private var deliveryTypes: List<OrderType> = listOf()
    private var userAddresses: List<Address> = listOf()

    /**
     * This is null when the mode has no selector, and the address getters then return an empty
     * list or null.
     */
    private val currentProvider get() = providers[deliveryType]

    fun getDeliveryType() = deliveryType
    fun getDeliveryTypes() = deliveryTypes

    fun getAddresses() = currentProvider?.getAddressList() ?: listOf()
    fun getSelectedAddress() = currentProvider?.selectedAddress
    fun getSecondaryAddress() = currentProvider?.firstAddress


    /**
     * A null selection leaves the stored address unchanged, so an earlier choice is not lost.
     */
    private fun syncAddressFromProvider() {
        currentProvider?.selectedAddress?.let { address = it }
    }

    private fun rebuildDeliveryTypes(city: City) {
        val deliveryTypes = mutableListOf<OrderType>()

        if (city.hasDelivery) {
            deliveryTypes.add(OrderType(OrderType.Mode.DELIVERY, false, null, null))
        }

        val departments = city.departments

        // The self entry carries the largest selfDiscount among self departments: discounts 0 and
        // 10 give flag true and value 10, while all zeros give false and null.
        departments
            .filter { it.isSelf }
            .takeIf { it.isNotEmpty() }
            ?.let { selfDepartments ->
                val discount = selfDepartments.maxOf { it.selfDiscount }
                deliveryTypes.add(OrderType(OrderType.Mode.SELF, discount > 0, discount.takeIf { it > 0 }, selfDepartments))
            }


        departments
            .filter { it.isRestaurant }
            .takeIf { it.isNotEmpty() }
            ?.let { restaurantDepartments ->
                val discount = restaurantDepartments.maxOf { it.restaurantDiscount }
                deliveryTypes.add(OrderType(OrderType.Mode.RESTAURANT, discount > 0, discount.takeIf { it > 0 }, restaurantDepartments))
            }


        this.deliveryTypes = deliveryTypes.toList()

        // Selectors are recreated on every call and seeded from userAddresses, address and
        // departmentId, which are read at this point.
        this.providers = buildMap<OrderType.Mode, BaseAddressSelector<*>> {
            this@DeliveryOptions.deliveryTypes
                .map { it.type }
                .forEach {
                    if (it == OrderType.Mode.DELIVERY) {
                        put(it, AddressSelectorFactory.createUserSelector(city, userAddresses, address))
                    }
                    if (it == OrderType.Mode.SELF) {
                        put(it, AddressSelectorFactory.createDeliverySelector(city, address, departmentId))
                    }
                    if (it == OrderType.Mode.RESTAURANT) {
                        put(it, AddressSelectorFactory.createRestaurantSelector(city, address, departmentId))
                    }
                }
        }

        // When the current mode is not offered, the first offered mode is used, and the list is
        // ordered delivery, self, restaurant.
        if (this.deliveryTypes.none { it.type == deliveryType }) {
            // A city with no delivery and no self or restaurant departments leaves deliveryTypes
            // empty, and the current mode is then kept with no provider.
            this.deliveryTypes.firstOrNull()?.let { this.deliveryType = it.type }
        }
    }

    fun setup(cart: Cart, location: GeoPoint?, userAddresses: List<Address>, type: OrderType.Mode?) {
        this.userAddresses = userAddresses
        this.location = location
        this.departmentId = cart.slotId

        // Without a usable cart address the given location is used instead
        address = cart.delivery?.toUnknownAddressWithFallbackId(cart.orderId)
            ?: location?.let { AddressModel.DeliveryAddressModel.UnknownAddressModel(it) }

        // An explicit type overrides the cart's, and any mode outside the three listed becomes
        // DELIVERY. Selectors are not rebuilt here.
        val newType = type ?: cart.type
        if (newType != deliveryType) {
            deliveryType = when (newType) {
                OrderType.Mode.DELIVERY -> OrderType.Mode.DELIVERY
                OrderType.Mode.SELF -> OrderType.Mode.SELF
                OrderType.Mode.RESTAURANT -> OrderType.Mode.RESTAURANT
                else -> OrderType.Mode.DELIVERY
            }
        }
    }

    fun changeDeliveryType(newDeliveryType: OrderType.Mode) {
        // The old selector's choice is saved before the mode changes, so it can be handed to the
        // new mode's selector.
        syncAddressFromProvider()
        deliveryType = newDeliveryType
        address?.let { updateAddress(it) }
    }

    fun updateAddress(newAddress: AddressModel) {
        currentProvider?.selectAddress(newAddress)
    }

    fun rebuildForCity(currentCity: City) {
        syncAddressFromProvider()
        rebuildDeliveryTypes(currentCity)
    }

    fun resetAddressForCity(currentCity: City) {
        // Clearing address first means the rebuilt selectors receive no initial address.
        address = null
        rebuildDeliveryTypes(currentCity)
    }

    fun refreshForCity(currentCity: City) {
        // This skips the sync, so the rebuilt selectors start from the address last stored, not
        // from the current selection.
        rebuildDeliveryTypes(currentCity)
    }

    fun setCity(new: GeoPoint) {
        // Only location changes here; modes and selectors stay as they are.
        location = new
    }
}
