/*
 * Wraps the remote CartStore and the ErrorMapper location source for address, coordinate, courier
 * route and delivery-time lookups. Raw responses are converted through the two mappers. Each
 * method returns one RxJava Single, so mapping failures and thrown exceptions reach subscribers as
 * errors. No state is kept between calls.
 */
package app.di.providers

import android.location.Location
import android.text.TextUtils
import app.data.repository.PriceRepository
import app.mapper.AddressMapper
import app.mapper.CardRepository
import app.shop.Address
import app.shop.CourierRoute
import app.shop.PriceTime
import app.errors.ServerException
import geo.GeoPoint
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import location.ErrorMapper
import app.data.api.CartStore

class LocationRepository(
    private val geoRemoteDataSource: CartStore,
    private val locationService: ErrorMapper,
    private val mapper: AddressMapper,
    private val courierRouteMapper: CardRepository
) : PriceRepository {

    override fun getProduct(id: Long?): Single<CourierRoute> {
        return geoRemoteDataSource.getCourierRoute(id).map { courierRouteMapper.map(it) }
    }

    override fun getDeliveryPrice(
        latitude: Double,
        longitude: Double, priceId: Int?,
        store: Boolean?
    ): Single<Address> {
        return geoRemoteDataSource.getAddressByCoordinates(latitude, longitude, priceId, store)
            .map {
                // The address is null when the response has neither a street nor a house. If
                // success is false, a ServerException carries the message and that possibly null
                // address. If success is true but there is no street or house, address!! fails.
                var address = if (it.street == null && it.house == null) null
                else mapper.mapAddress(it, latitude, longitude)
                if (!it.success!!) throw ServerException(it.message, address)
                address!!
            }
    }

    override fun getNearbyProducts(
        id: Int, word: String,
        offset: Double?,
        src: Double?
    ): Single<List<Address>> {
        return geoRemoteDataSource.getSuggestions(id, word, offset, src).map { mapper.mapAddresses(it) }
    }

    override fun getPriceRange(id: Int, geoAddress: Address): Single<Pair<Double, Double>> {
        // Separators depend on what has already been written to the builder.
        val builder = StringBuilder()
        builder.append(if (TextUtils.isEmpty(geoAddress.city)) "" else geoAddress.city)
        // Example: city "Kazan", street "Lenina" and house "5" give "Kazan, Lenina, 5". With an
        // empty city no leading separator is added, which gives "Lenina, 5".
        builder.append(if (builder.isEmpty()) "" else ", ")
        builder.append(geoAddress.street)
        builder.append(if (builder.isNotEmpty()) ", " else "").append(geoAddress.house)
        return geoRemoteDataSource.getCoordinates(
            id, geoAddress.city,
            builder.toString()
        )
    }

    override fun getLocation(): Single<GeoPoint> {
        // The current device location is reduced to its latitude and longitude.
        return locationService.getCurrentLocation().map(LocationToLatLngFunction)
    }

    override fun getPriceTime(latitude: Double, longitude: Double): Single<PriceTime> {
        // If mapPriceTime returns null, the !! throws and the Single emits an error.
        return geoRemoteDataSource.getPriceTime(latitude, longitude)
            .map { mapper.mapPriceTime(it)!! }
    }

    private object LocationToLatLngFunction : Function<Location, GeoPoint> {

        fun toLatLng(location: Location): GeoPoint {
            return GeoPoint(location.latitude, location.longitude)
        }

        override fun apply(t: Location): GeoPoint {
            return toLatLng(t)
        }
    }
}
