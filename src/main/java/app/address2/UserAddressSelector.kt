/*
 * Tracks the chosen delivery address among a user's saved addresses. A department input becomes an
 * unknown address at the department's location, and a saved address is selected as given. For an
 * unknown address, a saved address is looked up by normalized title and then by proximity within
 * NEAREST_RADIUS. A found saved address is used only when the input is complete, and it takes on
 * the input's location and delivery info.
 */
package app.address2

import app.address.AddressModel
import geo.DistanceCalculator
import geo.GeoPoint

class UserAddressSelector(
    userAddresses: Map<Int, AddressModel.DeliveryAddressModel.UserAddressModel>,
    firstAddress: AddressModel,
) : BaseAddressSelector<AddressModel.DeliveryAddressModel.UserAddressModel>(userAddresses, firstAddress) {

    companion object {
        /**
         * A saved address counts as nearby only when its distance is strictly below this value.
         */
        private const val NEAREST_RADIUS = 10
    }

    override fun selectAddress(newAddress: AddressModel) {
        val nextAddress: AddressModel.DeliveryAddressModel = when (newAddress) {
            is AddressModel.DepartmentAddressModel ->
                AddressModel.DeliveryAddressModel.UnknownAddressModel(
                    location = newAddress.location,
                )
            is AddressModel.DeliveryAddressModel.UnknownAddressModel -> {
                val userAddress = resolveUserAddress(newAddress)
                when {
                    userAddress == null -> newAddress
                    // Even when a saved address was found, incomplete input is selected as
                    // entered.
                    newAddress.isIncomplete -> newAddress
                    else -> userAddress.copy(
                        location = newAddress.location,
                        deliveryInfo = newAddress.deliveryInfo,
                    )
                }
            }
            is AddressModel.DeliveryAddressModel.UserAddressModel -> newAddress
        }
        selectedAddress = nextAddress
    }

    /**
     * A title match takes priority over proximity. An unknown address with no title match and no
     * location resolves to null.
     */
    private fun resolveUserAddress(address: AddressModel): AddressModel.DeliveryAddressModel.UserAddressModel? {
        return when (address) {
            is AddressModel.DepartmentAddressModel -> null
            is AddressModel.DeliveryAddressModel.UnknownAddressModel -> {
                val matchedAddress = findMatchingUserAddress(address)
                when {
                    matchedAddress == null -> {
                        val location = address.location
                        val nearest = if (location == null) null else findNearestUserAddress(location)
                        nearest
                    }
                    else -> matchedAddress
                }
            }
            is AddressModel.DeliveryAddressModel.UserAddressModel ->
                getAddressMap()[address.id]
        }
    }

    // Titles match when they are equal ignoring case and any non-alphanumeric characters.
    private fun findMatchingUserAddress(
        address: AddressModel.DeliveryAddressModel.UnknownAddressModel,
    ): AddressModel.DeliveryAddressModel.UserAddressModel? {
        // Scans the saved addresses in map order, so if normalized titles are duplicated, the
        // earliest one wins.
        getAddressMap().values.forEach { userAddress ->
            val rawTitle = userAddress.addressTitle
            val title = rawTitle.filter { it.isLetterOrDigit() }.lowercase()
            val targetTitle = address.addressTitle.filter { it.isLetterOrDigit() }.lowercase()
            if (title == targetTitle) return userAddress
        }
        return null
    }

    // Returns the first saved address whose known distance is below NEAREST_RADIUS.
    private fun findNearestUserAddress(location: GeoPoint): AddressModel.DeliveryAddressModel.UserAddressModel? {
        getAddressMap().values.forEach { userAddress ->
            val userLocation = userAddress.location
            // A missing location or a null distance becomes -1, which never matches. With
            // NEAREST_RADIUS 10, a distance of 9 matches and a distance of 10 does not.
            val distance = if (userLocation == null) -1 else DistanceCalculator.distance(userLocation.lat, userLocation.lng, location.lat, location.lng) ?: -1
            val isNearest = distance != -1 && distance < NEAREST_RADIUS
            if (isNearest) return userAddress
        }
        return null
    }

}
