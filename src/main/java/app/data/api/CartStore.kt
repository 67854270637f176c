package app.data.api

import data.model.AddressDto
import data.model.City
import data.model.CourierRoute
import data.model.Department
import data.model.PriceTimeEntity
import geo.District
import io.reactivex.rxjava3.core.Single

interface CartStore {
    /**
     * Cities and districts arrive together as one Pair.
     */
    fun cities(): Single<Pair<List<City>, List<District>>>
    fun isDeliveryAvailable(id: Int): Single<Boolean>
    fun getStoreCities(districtId: Int): Single<List<Department>>
    /**
     * timeDuration and points are nullable, while lon and autoPrice are required.
     */
    fun getPriceForLocation(
        lon: Double,
        autoPrice: Double,
        timeDuration: Int?,
        points: Boolean?
    ): Single<AddressDto>

    fun getCoordinates(
        cityId: Int,
        street: String,
        houses: String
    ): Single<Pair<Double, Double>>

    fun getPriceTime(
        lon: Double,
        lat: Double
    ): Single<PriceTimeEntity>

    fun updateUserAddress(
        address: AddressDto
    ): Single<Boolean>

    /**
     * Both filters are nullable.
     */
    fun getUserAddresses(
        cityId: Int?,
        street: Int?
    ): Single<List<AddressDto>>

    fun getAddressById(id: Long?): Single<CourierRoute>
    /**
     * lon and lat may be null. cityId and oldAddress are always required.
     */
    fun getNearbyAddresses(
        cityId: Int,
        oldAddress: String,
        lon: Double?,
        lat: Double?
    ): Single<List<AddressDto>>

}
