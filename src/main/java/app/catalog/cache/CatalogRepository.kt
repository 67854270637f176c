/*
 * Declares the catalog storage contract: catalog reads and saves per mode and department, item
 * lookup by id, a subject carrying saved catalogs, and a tag list.
 */
package app.catalog.cache

import app.shop.CategoryWithItems
import app.shop.CatalogItem
import app.shop.OrderType
import app.shop.TagItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.Subject as ObservableValue

interface CatalogRepository {
    fun getCatalog(deliveryType: OrderType.Mode, departmentKey: String): Single<List<CategoryWithItems>>
    fun getCatalogItem(id: Int): Single<CatalogItem>
    /**
     * Returns a Subject rather than a read-only stream, so callers can also push values into it.
     */
    fun getCatalogObservable(): ObservableValue<List<CategoryWithItems>>
    fun saveCatalog(deliveryType: OrderType.Mode, departmentKey: String, catalogWithTags: List<CategoryWithItems>): Single<Boolean>
    fun getTags(): Single<List<TagItem>>
}
