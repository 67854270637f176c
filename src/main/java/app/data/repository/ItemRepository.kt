/*
 * Declares read-only lookups for stores, brands, cities with discounts and the app version, each a
 * single RxJava emission.
 */
package app.data.repository

import app.discount.Discount
import io.reactivex.rxjava3.core.Maybe
import io.reactivex.rxjava3.core.Single
import app.shop.Brand
import app.shop.City
import app.shop.Department

interface ItemRepository {
    /**
     * Maybe can complete empty, so a caller must handle the case where no Department matches the
     * id.
     */
    fun findStore(departmentId: Int): Maybe<Department>
    fun getReviewsAndBrands(): Single<Pair<List<City>, List<Discount>>>
    fun getStoresByRegion(channelId: Int): Single<List<Department>>
    fun getAppVersion(): Single<String>
    fun getBrands(itemType: Int): Single<List<Brand>>
    fun getAllStores(): Single<List<Department>>
}
