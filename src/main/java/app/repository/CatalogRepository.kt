/*
 * Adapts CatalogService calls to the BasketStore contract. Three calls pass the service result
 * straight through. The other three run it through stateless mapper objects that copy search
 * history fields, replace a null sales category list with an empty one, or turn a result flag into
 * completion or an ApiException.
 */
package app.repository

import request.RemoveSearchRequestBody
import response.AdditionalSalesResponse
import response.ChatResult
import response.SearchHistoryResponse
import app.data.api.BasketStore
import data.model.CatalogEntity
import data.model.ProductEntity
import data.model.SalesCategoryEntity
import data.model.SearchHistoryDto
import app.network.ApiException
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.CompletableSource
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import ru.obterel.android.network.service.CatalogService

class CatalogRepository(private val methods: CatalogService) : BasketStore {
    override fun getSearchHistory(): Single<SearchHistoryDto> {
        return methods.getSearchHistory()
            .map(SearchHistoryMapper)
    }

    override fun removeSearchHistoryItem(data: String): Completable {
        // flatMapCompletable lets the reply's success flag decide the outcome; RemoveHistoryMapper
        // reports a failed reply as an error.
        return methods.removeUserHistory(RemoveSearchRequestBody(data))
            .flatMapCompletable(RemoveHistoryMapper)
    }

    override fun additionalSales(): Single<List<SalesCategoryEntity>> {
        return methods.additionalSales()
            .map(AdditionalSalesMapper)
    }

    override fun getCatalogItem(id: Int, page: Int, perPag: Int): Single<ProductEntity> {
        return methods.getCatalogItem(id, page, perPag)
    }

    override fun getDeliveryEstimate(find: String, page: Int): Single<CatalogEntity> {
        // The service's second search argument is always null from here; find and page are passed
        // on unchanged.
        return methods.searchCatalogItems(find, null, page)
    }

    override fun getDeliveryInfo(id: Int, page: Int): Single<CatalogEntity> {
        return methods.getCatalog(id, page)
    }

    private object SearchHistoryMapper : Function<SearchHistoryResponse, SearchHistoryDto> {
        override fun apply(item: SearchHistoryResponse): SearchHistoryDto {
            // Copies query and date into the dto as they are, with no null check.
            return SearchHistoryDto(item.query, item.date)
        }
    }

    private object AdditionalSalesMapper : Function<AdditionalSalesResponse, List<SalesCategoryEntity>> {
        override fun apply(res: AdditionalSalesResponse): List<SalesCategoryEntity> {
            // A reply without categories yields an empty list rather than null, so subscribers
            // receive a list either way.
            val categories: List<SalesCategoryEntity>? = res.categories
            return categories ?: emptyList()
        }
    }

    private object RemoveHistoryMapper : Function<ChatResult, CompletableSource> {
        override fun apply(t: ChatResult): CompletableSource {
            // A false success flag becomes an ApiException built from the reply's message.
            return if (t.success) Completable.complete() else Completable.error(ApiException.fromThrowable(Throwable(t.message)))
        }
    }
}
