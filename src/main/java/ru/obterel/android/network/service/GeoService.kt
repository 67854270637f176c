/*
 * Declares endpoints for geocoding, city and department lists, courier routes and saved addresses
 * as Retrofit calls returning RxJava Singles. Address lookups in both directions and suggestions
 * go through POST bodies. Price, departments, courier route and saved addresses use query
 * parameters, which Retrofit omits when null.
 */
package ru.obterel.android.network.service

import data.model.AddressDto

import io.reactivex.rxjava3.core.Single

import api.request.AddressBody
import api.request.DeleteAddressBody
import api.request.GetAddressBody
import api.request.SaveAddressBody

import response.CitiesResponse
import response.ChatResult
import response.CoordinatesResponse
import response.CourierRouteResponse
import response.DepartmentsResponse
import response.PriceTimeResponse
import response.SuggestionsResponse
import response.UserAddressesResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface GeoService {
    @POST("geo/coordinates")
    fun getCoordinates(@Body body: AddressBody): Single<CoordinatesResponse>

    @POST("geo/address")
    fun getAddressByCoordinates(@Body body: GetAddressBody): Single<AddressDto>

    @POST("geo/suggest")
    fun getSuggestions(@Body body: SaveAddressBody): Single<SuggestionsResponse>

    /**
     * Both coordinates are required and sent as the Double's text, e.g. 55.75 becomes lat=55.75.
     */
    @GET("geo/priceTime")
    fun getPriceTime(
        @Query("lat") latitude: Double,
        @Query("lon") longitude: Double,
    ): Single<PriceTimeResponse>

    @GET("cities/departments")
    fun getDepartments(@Query("city_id") cityId: Int?): Single<DepartmentsResponse>

    /**
     * Either argument may be null, and a null one is left out of the query.
     */
    @GET("geo/courierRoute")
    fun getCourierRoute(
        @Query("from_time") from: Long?,
        @Query("courier_id") courierId: String?,
    ): Single<CourierRouteResponse>

    /**
     * The query string is fixed in the path, so every call sends displayWorkTime=true and no
     * argument can change it.
     */
    @GET("cities/list?displayWorkTime=true")
    fun cities(): Single<CitiesResponse>

    @POST("address/edit")
    fun updateUserAddress(@Body body: AddressDto): Single<ChatResult>

    @POST("address/delete")
    fun removeAddressById(@Body id: DeleteAddressBody): Single<ChatResult>

    @GET("address")
    fun getUserAddresses(
        @Query("city_id") cityId: Int?,
        @Query("limit") limit: Int?,
    ): Single<UserAddressesResponse>
}
