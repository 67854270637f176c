/*
 * Holds a courier route snapshot: server time, courier and order positions, an optional routing
 * link and the travel mode. It can also pick out the order stops that are still pending.
 */
package app.shop

data class CourierRoute(
    val serverTime: Long,
    val courierLocations: List<Location>,
    val orderLocations: List<Location>,
    val routingUrl: String?,
    val routingType: RoutingType
) {
    enum class RoutingType {
        CAR, BICYCLE, PEDESTRIAN, CAFE
    }

    data class Location(
        val longitude: Double,
        val latitude: Double,
        val accuracy: Float?,
        val time: Long?,
        val isComplete: Boolean
    )

    // Trailing order locations that are not complete yet, in their original order; index 0 is never included
    fun getPendingOrderLocations(): List<Location> {
        val locations = mutableListOf<Location>()
        /**
         * Walks backward from the last index and stops at the first complete stop or at index 0.
         * For example, flags [false, true, false, false] collect indices 3 and then 2.
         */
        for (i in this.orderLocations.indices.reversed()) {
            if (i > 0 && !this.orderLocations[i].isComplete) locations.add(this.orderLocations[i])
            else break
        }
        /**
         * Collection ran backward, so reversing restores the list order.
         */
        locations.reverse()
        return locations
    }
}
