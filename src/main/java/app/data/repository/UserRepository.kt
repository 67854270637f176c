/*
 * Declares catalog, profile and region access. One-shot loads return Singles, while profile, order
 * lists and the region map come as Subjects that callers can watch and also push to. The region
 * map is a BehaviorSubject, which replays its latest value to each new subscriber.
 */
package app.data.repository

import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import io.reactivex.rxjava3.subjects.BehaviorSubject
import app.shop.CatalogItem
import app.shop.CatalogSortModel
import app.shop.CategoryWithItems
import app.shop.OrderType
import app.shop.SalesCategory
import app.shop.SearchResult

interface UserRepository {
    /**
     * Has the same parameters and result type as searchAddresses, so the two are interchangeable
     * at the type level.
     */
    fun loadAddresses(cityKey: OrderType.Mode, email: String): Single<List<CategoryWithItems>>
    fun loadProfile(coupons: Int): Single<CatalogItem>
    /**
     * Returns a Subject of category lists; holders can subscribe and emit.
     */
    fun observeOrders(): ObservableValue<List<CategoryWithItems>>
    fun getPaymentMethods(): Single<List<CatalogSortModel>>
    /**
     * Exposes the profile as a Subject, while getCurrentUser gives a one-shot Single of the same
     * CatalogSortModel type.
     */
    fun observeUserProfile(): ObservableValue<CatalogSortModel>
    fun loadCoupon(token: String): Single<SearchResult>
    fun loadBanner(userToken: Int): Single<CatalogItem>
    /**
     * Returns a BehaviorSubject of an Int-to-Int map, not a one-shot Single.
     */
    fun getRegionMap(): BehaviorSubject<Map<Int, Int>>
    fun searchAddresses(cityKey: OrderType.Mode, email: String): Single<List<CategoryWithItems>>
    fun getCurrentUser(): Single<CatalogSortModel>
    fun getStores(): Single<List<SalesCategory>>
    /**
     * Reports the save outcome as a Boolean; an error path is separate from a false result.
     */
    fun saveUser(user: CatalogSortModel): Single<Boolean>
    /**
     * The second argument is nullable, so callers may omit it.
     */
    fun setUserRating(usuallyClasses: Int, unblessedRidges: Int?): Completable
}
