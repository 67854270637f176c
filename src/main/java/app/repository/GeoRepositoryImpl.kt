/*
 * Wraps GeoService calls for addresses, cities, departments, delivery price and courier routes
 * into Rx Singles. Responses with a success flag are checked inline in flatMap or map, or through
 * checkResponse, and on failure the stream errors with an ApiException built from the server
 * message. Some calls, such as address lookup by coordinates and the city listing, return the
 * service result without any check. Fields asserted with !! fail the stream with a
 * NullPointerException when absent.
 */
package app.repository

import api.request.AddressBody
import api.request.DeleteAddressBody
import api.request.GetAddressBody
import api.request.SaveAddressBody
import api.response.BaseResponse
import app.data.api.CartStore
import app.network.ApiException
import data.model.AddressDto
import data.model.City
import data.model.CourierRoute
import data.model.DepartmentEntity
import data.model.District
import data.model.PriceTimeEntity
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.network.service.GeoService

class GeoRepositoryImpl(
    private val methods: GeoService
) : CartStore {
    override fun getCourierRoute(courierId: Long?): Single<CourierRoute> {
        // Always passes null as the service's second argument; a successful response without a
        // route fails at the !! assertion.
        return methods.getCourierRoute(courierId, null)
            .flatMap {
                if (it.success) {
                    Single.just(it.route!!)
                } else {
                    Single.error(ApiException.fromThrowable(Throwable(it.message)))
                }
            }
    }

    override fun getAddressByCoordinates(
        latitude: Double,
        longitude: Double,
        cityId: Int?,
        estimatePrice: Boolean?
    ): Single<AddressDto> {
        return methods.getAddressByCoordinates(
            GetAddressBody(
                latitude = latitude,
                longitude = longitude,
                cityId = cityId,
                estimatePrice = estimatePrice
            )
        )
    }

    override fun getDepartments(city: Int): Single<List<DepartmentEntity>> {
        return methods.getDepartments(city)
            .doOnSuccess { checkResponse(it) }
            .map { it.departments!! }
    }

    override fun cities(): Single<Pair<List<City>, List<District>>> {
        return methods.cities()
            .map { Pair(it.cities, it.districts) }
    }

    override fun getCoordinates(city: Int, name1: String?, address: String): Single<Pair<Double, Double>> {
        // Only city and address go into the request. Success alone is not enough: both coordinates
        // must be present, and the pair is ordered latitude first, then longitude.
        return methods.getCoordinates(AddressBody(city, address))
            .flatMap {
                if (it.success && it.longitude != null && it.latitude != null) {
                    Single.just(Pair(it.latitude, it.longitude))
                } else {
                    Single.error(ApiException.fromThrowable(Throwable(it.message)))
                }
            }
    }

    override fun getSuggestions(cityId: Int, word: String, latitude: Double?, longitude: Double?): Single<List<AddressDto>> {
        // There is no success check here; a null suggestions list fails the stream.
        return methods.getSuggestions(SaveAddressBody(cityId, word, latitude, longitude))
            .map { it.suggestions!! }
    }

    override fun removeAddress(addressId: Int): Single<Boolean> {
        return methods.removeAddressById(DeleteAddressBody(addressId))
            .flatMap {
                if (it.success) Single.just(true)
                else Single.error(ApiException.fromThrowable(Throwable(it.message)))
            }
    }

    override fun getPriceTime(cityId: Double, districtId: Double): Single<PriceTimeEntity> {
        return methods.getPriceTime(cityId, districtId).map {
            if (!it.success) {
                // Throwing inside map is delivered as the Single's error.
                throw ApiException.fromThrowable(Throwable(it.message))
            }
            return@map PriceTimeEntity(it.price, it.minutes, it.minimumAmount, it.deliveryParams)
        }
    }

    override fun getUserAddresses(page: Int?, perPage: Int?): Single<List<AddressDto>> {
        return methods.getUserAddresses(page, perPage).map {
            // A missing address list becomes an empty list, so an absent list and an empty one
            // look the same downstream.
            it.addresses ?: emptyList()
        }
    }

    override fun updateUserAddress(geoAddress: AddressDto): Single<Boolean> {
        return methods.updateUserAddress(geoAddress)
            .flatMap {
                // Same contract as removeAddress: true on success, otherwise an ApiException
                // error.
                if (it.success) Single.just(true)
                else Single.error(ApiException.fromThrowable(Throwable(it.message)))
            }
    }

    /**
     * Used by getDepartments; throwing inside doOnSuccess turns an unsuccessful response into a
     * stream error.
     */
    private fun checkResponse(response: BaseResponse) {
        if (!response.success) {
            throw ApiException.fromThrowable(Throwable(response.message))
        }
    }
}
