/*
 * Serves catalog sections, products, search results and sales categories by combining a local
 * catalog store from factory.getCatalog(), remote store calls and mappers. Remote calls take the
 * city and screen width from the app cache. Two pieces of in-memory state live in behavior
 * subjects: the chosen sort and a map of product id to quantity. Sections are read from local
 * storage first; when that list is empty they are fetched remotely, saved, then returned. Sort and
 * quantity changes run only when their returned Single or Completable is subscribed.
 */
package app.di.providers

import app.catalog.cache.ApiService
import app.catalog2.CatalogSectionMapper
import app.catalog2.CategoryEntityMapper
import app.catalog2.ProductEntityMapper
import app.data.api.BasketStore
import app.data.repository.UserRepository
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.shop.CatalogItem
import app.shop.CatalogSortModel
import app.shop.CatalogSortModel.SortField
import app.shop.CatalogSortModel.SortOrder
import app.shop.CategoryWithItems
import app.shop.OrderType
import app.shop.SalesCategory
import app.shop.SearchResult
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import ru.obterel.android.data.cache.AppCache

class BasketModel(
    private val factory: ApiService,
    private val mapper: ProductEntityMapper,
    private val categoryMapper: CategoryEntityMapper,
    private val catalogMapper: CatalogSectionMapper,
    private val catalogRemoteDataSource: BasketStore,
    private val cache: AppCache
) : UserRepository {

    /**
     * This is also the sort that applySort falls back to when the active sort is chosen again.
     */
    private val defaultSort = CatalogSortModel(SortField.DEFAULT, SortOrder.ASK)
    private val sortOptions: Lazy<List<CatalogSortModel>> = lazy {
        createSortOptions()
    }
    private var currentSort: CatalogSortModel = defaultSort
    /**
     * The subject starts with a value equal to defaultSort, so it holds a value from construction
     * and the `!!` in getCurrentUser does not meet null.
     */
    private val sortSubject =
        BehaviorSubject.createDefault(CatalogSortModel(SortField.DEFAULT, SortOrder.ASK))
    /**
     * The subject is created on first access and the same instance is returned afterwards.
     */
    private val quantities: Lazy<BehaviorSubject<Map<Int, Int>>> = lazy {
        createQuantitiesSubject()
    }

    override fun observeOrders(): ObservableValue<List<CategoryWithItems>> =
        factory.getCatalog().getCatalogObservable()

    override fun observeUserProfile(): ObservableValue<CatalogSortModel> =
        sortSubject

    /**
     * Single.just reads the subject's value when this method is called, not when the Single is
     * subscribed.
     */
    override fun getCurrentUser(): Single<CatalogSortModel> =
        Single.just<CatalogSortModel>(
            sortSubject.value!!
        )

    /**
     * applySort runs once per subscription, so subscribing twice toggles the sort twice; the
     * result is always true.
     */
    override fun saveUser(order: CatalogSortModel): Single<Boolean> =
        Single.fromCallable<Boolean> { applySort(order) }

    override fun getStores(): Single<List<SalesCategory>> =
        catalogRemoteDataSource.additionalSales()
            .map { salesList ->
                mapper.toDepartments(salesList)
            }

    /**
     * If the local list is empty, searchAddresses fetches the sections and stores them under the
     * same deliveryType and departmentKey. A non-empty local list is returned as it is.
     */
    override fun loadAddresses(deliveryType: OrderType.Mode, departmentKey: String): Single<List<CategoryWithItems>> =
        factory.getCatalog().getCatalog(deliveryType, departmentKey).flatMap { liveModels ->
            if (liveModels.isEmpty()) {
                searchAddresses(deliveryType, departmentKey)
            } else {
                Single.just(liveModels)
            }
        }

    /**
     * This always goes to the remote store; deliveryType and departmentKey serve only as the key
     * for saving. The sections are emitted only after saveCatalog succeeds, so a save failure
     * fails the whole call.
     */
    override fun searchAddresses(deliveryType: OrderType.Mode, departmentKey: String): Single<List<CategoryWithItems>> =
        catalogRemoteDataSource.getDeliveryInfo(cache.city, cache.screenWidth)
            .map { res -> catalogMapper.mapSections(res.categories, res.products, res.sections) }
            .flatMap { catalogSections ->
                factory.getCatalog().saveCatalog(deliveryType, departmentKey, catalogSections)
                    .map { catalogSections }
            }

    /**
     * The product request starts only after getTags succeeds, and an error from getTags fails the
     * result.
     */
    override fun loadProfile(id: Int): Single<CatalogItem> =
        factory.getCatalog().getTags().flatMap { tags ->
            catalogRemoteDataSource.getCatalogItem(id, cache.city, cache.screenWidth)
                .map { item -> mapper.toProduct(item, emptyList()) }
        }

    override fun loadBanner(id: Int): Single<CatalogItem> =
        factory.getCatalog().getCatalogItem(id)

    /**
     * Null product or category lists become empty lists, so SearchResult always gets two lists.
     */
    override fun loadCoupon(search: String): Single<SearchResult> =
        catalogRemoteDataSource.getDeliveryEstimate(search, cache.screenWidth)
            .map { res ->
                val products = res.products?.map { mapper.toProduct(it, emptyList()) } ?: emptyList()
                val categories = res.categories?.map { categoryMapper.toCategory(it) } ?: emptyList()
                SearchResult(products, categories)
            }

    /**
     * Because of the lazy delegate, every call returns the same list, which is built on first use.
     */
    override fun getPaymentMethods(): Single<List<CatalogSortModel>> =
        Single.just<List<CatalogSortModel>>(
            getSortOptions2()
        )

    /**
     * The quantity update runs at subscription time, not when this method is called.
     */
    override fun setUserRating(productId: Int, count: Int?): Completable =
        Completable.fromAction { updateQuantity(productId, count) }

    override fun getRegionMap(): BehaviorSubject<Map<Int, Int>> =
        getQuantitiesSubject()

    /**
     * The initial value is created as a mutable map, which the cast in updateQuantity relies on.
     */
    private fun createQuantitiesSubject(): BehaviorSubject<Map<Int, Int>> =
        BehaviorSubject.createDefault(mutableMapOf<Int, Int>())

    private fun createSortOptions(): List<CatalogSortModel> =
        listOf(
            CatalogSortModel(SortField.TOP, SortOrder.DESC),
            CatalogSortModel(SortField.PRICE, SortOrder.ASK),
            CatalogSortModel(SortField.PRICE, SortOrder.DESC),
            CatalogSortModel(SortField.RATING, SortOrder.DESC)
        )

    private fun getQuantitiesSubject(): BehaviorSubject<Map<Int, Int>> =
        quantities.value

    private fun getSortOptions2(): List<CatalogSortModel> =
        sortOptions.value

    // Choosing the active sort again switches back to the default one.
    private fun applySort(sort: CatalogSortModel): Boolean {
        // For example, if the current sort is (PRICE, ASK), choosing (PRICE, ASK) switches back to
        // the default, while choosing (PRICE, DESC) makes that the current sort.
        currentSort = if (currentSort == sort) defaultSort else sort
        sortSubject.onNext(currentSort)
        return true
    }

    // A null value removes the product's entry.
    private fun updateQuantity(productId: Int, value: Int?) {
        (getQuantitiesSubject().value as MutableMap<Int, Int>?)?.let { productMap ->
            if (value != null) {
                // Setting a quantity for an id that is already present overwrites the old value.
                productMap[productId] = value
            } else {
                // Removing an id that is not present leaves the map unchanged but still re-emits
                // it.
                productMap.remove(productId)
            }
            // The same map instance is emitted each time, so a reference that a subscriber kept
            // also sees later changes.
            getQuantitiesSubject().onNext(productMap)
        }
    }
}
