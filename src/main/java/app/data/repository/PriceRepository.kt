/*
 * Declares location and delivery pricing lookups, each a one-shot Single answering one request.
 */
package app.data.repository

import geo.GeoPoint
import io.reactivex.rxjava3.core.Single
import app.shop.Address
import app.shop.CourierRoute
import app.shop.PriceTime

interface PriceRepository {
    fun getProduct(itemId: Long?): Single<CourierRoute>
    fun getDeliveryPrice(lat: Double, lng: Double, isDelivery: Int?, sortBy: Boolean?): Single<Address>
    fun getNearbyProducts(page: Int, filter: String, shopId: Double?, trackIds: Double?): Single<List<Address>>
    /**
     * Emits the two ends of a range as a Pair of Doubles for the given location type and Address.
     */
    fun getPriceRange(locationType: Int, priceType: Address): Single<Pair<Double, Double>>
    fun getLocation(): Single<GeoPoint>
    /**
     * Takes two Doubles and returns a PriceTime.
     */
    fun getPriceTime(shopId: Double, nextDate: Double): Single<PriceTime>
}
