/*
 * Converts zone responses into a new mutable DeliveryClosestSelf list, taking id as departmentId
 * and name as deliveryTime; a null list gives an empty one.
 */
package app.mapper2

import app.order.DeliveryClosestSelf
import data.model.ApiResponse

class DeliveryZoneMapper {

    fun mapZones(list: List<ApiResponse.ZoneResponse>?) = mutableListOf<DeliveryClosestSelf>().also {
        list?.forEach { zone -> it.add(mapZone(zone)) }
    }

    private fun mapZone(zone: ApiResponse.ZoneResponse) = DeliveryClosestSelf(
        departmentId = zone.id,
        deliveryTime = zone.name
    )

}
