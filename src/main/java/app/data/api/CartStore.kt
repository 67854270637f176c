/*
 * Declares address and location calls as RxJava Singles. They cover cities with districts,
 * departments per district, address lookup by coordinates, geocoding a street and house, and price
 * and time for a point. The rest handle saved user addresses, a courier route and address
 * suggestions.
 */
package app.data.api

import data.model.AddressDto
import data.model.City
import data.model.CourierRoute
import data.model.DepartmentEntity
import data.model.PriceTimeEntity
import data.model.District
import io.reactivex.rxjava3.core.Single

interface CartStore {
    /**
     * Cities and districts arrive together in one pair from one call.
     */
    fun cities(): Single<Pair<List<City>, List<District>>>
    fun removeAddress(id: Int): Single<Boolean>
    fun getDepartments(districtId: Int): Single<List<DepartmentEntity>>
    fun getAddressByCoordinates(
        lon: Double,
        autoPrice: Double,
        timeDuration: Int?,
        points: Boolean?
    ): Single<AddressDto>

    /**
     * street may be null, while houses is required.
     */
    fun getCoordinates(
        cityId: Int,
        street: String?,
        houses: String
    ): Single<Pair<Double, Double>>

    fun getPriceTime(
        lon: Double,
        lat: Double
    ): Single<PriceTimeEntity>

    fun updateUserAddress(
        address: AddressDto
    ): Single<Boolean>

    fun getUserAddresses(
        cityId: Int?,
        street: Int?
    ): Single<List<AddressDto>>

    fun getCourierRoute(id: Long?): Single<CourierRoute>
    fun getSuggestions(
        cityId: Int,
        oldAddress: String,
        lon: Double?,
        lat: Double?
    ): Single<List<AddressDto>>

}
