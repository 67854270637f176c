/*
 * Declares remote calls for sales categories, delivery info and estimates per department, a paged
 * product lookup, and search history. Removing a history entry returns a Completable, which
 * signals only success or failure.
 */
package app.data.api

import data.model.CatalogEntity
import data.model.ProductEntity
import data.model.SalesCategoryEntity
import data.model.SearchHistoryDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

interface BasketStore {
    fun additionalSales(): Single<List<SalesCategoryEntity>>
    fun getDeliveryInfo(
        departmentId: Int,
        deliveryType: Int
    ): Single<CatalogEntity>

    fun getDeliveryEstimate(
        timeDelivery: String,
        departmentId: Int
    ): Single<CatalogEntity>

    /**
     * start and limit select the page of the result.
     */
    fun getCatalogItem(
        id: Int,
        start: Int,
        limit: Int
    ): Single<ProductEntity>

    fun removeSearchHistoryItem(query: String): Completable
    fun getSearchHistory(): Single<SearchHistoryDto>
}
