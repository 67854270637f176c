/*
 * Holds an id-keyed map of selectable addresses, the start address and the current selection,
 * which only subclasses can change through selectAddress. findNearest lets a subclass snap a
 * location to the closest stored address.
 */
package app.address2

import app.address.AddressModel
import geo.DistanceCalculator
import geo.GeoPoint

abstract class BaseAddressSelector<A : AddressModel>(
    private val addresses: Map<Int, A>,
    val firstAddress: AddressModel,
) {
    var selectedAddress: AddressModel? = null
        protected set

    fun getAddressList(): List<A> = addresses.values.toList()

    protected fun getAddressMap(): Map<Int, A> = addresses

    /**
     * Uses the same scan as the factory's department search. The first address seeds the minimum,
     * and later ones win only when strictly closer. An address with no location, or with no
     * computable distance, counts as distance 0.
     */
    protected fun findNearest(location: GeoPoint): A? {
        var nearest: A? = null
        var minDistance = -1
        addresses.values.forEach { address ->
            val addressLocation = address.location
            val distance = addressLocation?.let {
                DistanceCalculator.distance(
                    location.lat, location.lng,
                    it.lat, it.lng,
                )
            }?.toInt() ?: 0
            if (minDistance == -1) {
                nearest = address
                minDistance = distance.toInt()
            }
            if (distance.toInt() < minDistance) {
                nearest = address
                minDistance = distance.toInt()
            }
        }
        return nearest
    }

    abstract fun selectAddress(newAddress: AddressModel)
}
