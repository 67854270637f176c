package app.mapper

import app.shop.CourierRoute

/** The courier's route as the server gives it to the app's model; an unknown routing type reads as by car. */
class CardRepository {
    fun map(route: data.model.CourierRoute): CourierRoute = CourierRoute(
        serverTime = route.serverTime,
        courierLocations = route.courierLocations.map(::map),
        orderLocations = route.orderLocations.map(::map),
        routingUrl = route.routingUrl,
        routingType = CourierRoute.RoutingType.entries.firstOrNull { it.name.equals(route.routingType, ignoreCase = true) }
            ?: CourierRoute.RoutingType.CAR,
    )

    /**
     * Arguments are positional: longitude comes first, then latitude.
     */
    private fun map(location: data.model.CourierRoute.Location) =
        CourierRoute.Location(location.longitude, location.latitude, location.accuracy, location.time, location.isComplete)
}
