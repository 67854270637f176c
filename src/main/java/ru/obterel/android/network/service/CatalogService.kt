/*
 * Exposes the menu API as Retrofit calls returning RxJava Singles, covering catalog and category
 * listings, search with its history, single products and recommendation lists. Nullable Int
 * parameters such as city_id and limit are omitted from the query when null, while non-null ones
 * like screen_width are always sent.
 */
package ru.obterel.android.network.service

import data.model.CatalogEntity
import data.model.CategoryEntity
import data.model.ProductEntity

import io.reactivex.rxjava3.core.Single

import request.RemoveSearchRequestBody

import response.AdditionalSalesResponse
import response.ChatResult
import response.SearchHistoryResponse

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface CatalogService {
    /**
     * The last three parameters have Kotlin defaults, so passing only cityId and screenWidth still
     * sends display_mode=jm_app, flatten_categories=1 and min_price=1.
     */
    @GET("menu/catalog")
    fun getCatalog(
        @Query("city_id") cityId: Int?,
        @Query("screen_width") screenWidth: Int,
        @Query("display_mode") display_mode: String = "jm_app",
        @Query("flatten_categories") flatten_categories: String = "1",
        @Query("min_price") min_price: Int = 1,
    ): Single<CatalogEntity>

    @GET("menu/categories")
    fun getCategories(@Query("city_id") cityId: Int?): Single<List<CategoryEntity>>

    @GET("menu/search")
    fun searchCatalogItems(
        @Query("query") query: String?,
        @Query("limit") limit: Int?,
        @Query("screen_width") screenWidth: Int,
    ):
        Single<CatalogEntity>

    /**
     * id is written into the path, so id 42 requests menu/product/42, and cityId is non-null here,
     * so city_id is always present.
     */
    @GET("menu/product/{id}")
    fun getCatalogItem(
        @Path("id") id: Int,
        @Query("city_id") cityId: Int,
        @Query("screen_width") screenWidth: Int,
    ): Single<ProductEntity>

    @GET("menu/recommendedProducts")
    fun additionalSales(): Single<AdditionalSalesResponse>

    @GET("menu/popularSearchRequests")
    fun getSearchHistory(): Single<SearchHistoryResponse>

    @POST("menu/removeSearchRequest")
    fun removeUserHistory(@Body body: RemoveSearchRequestBody): Single<ChatResult>

    @GET("menu/productsExt")
    fun getMenuItems(
        @Query("category_id") categoryId: Int,
        @Query("screen_width") screenWidth: Int,
    ): Single<Any>

    @GET("menu/getRemainingProduct")
    fun getRemainingItem(@Query("product_id") productId: Int): Single<Any>

    @GET("menu/loadPreferableProducts")
    fun getUserProducts(): Single<Any>
}
