/*
 * Keeps one catalog selection in memory, keyed by delivery mode and department key, and serves
 * reads from it as RxJava Singles. saveCatalog replaces the selection and pushes the new list into
 * a behavior subject. Subscribers of getCatalogObservable get each new list, and a late subscriber
 * gets the latest one at once. Until a catalog has been saved, reads give an empty list or an
 * error.
 */
package app.catalog.cache

import app.shop.CategoryWithItems
import app.shop.CatalogItem
import app.shop.OrderType
import app.shop.TagItem
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.BehaviorSubject as BehaviorValue
import io.reactivex.rxjava3.subjects.Subject as ObservableValue
import ru.obterel.android.data.cache.AppCache

class CachedCatalogRepository(private val cache: AppCache) : CatalogRepository {

    private val catalogSubject: ObservableValue<List<CategoryWithItems>> = BehaviorValue.create()
    private var tags: List<TagItem>? = null

    // In-memory catalog storage for the current selection
    private var selection: CatalogSelection? = null

    /**
     * Snapshot of the last saved catalog with the mode and key it was saved for; each save builds
     * a new one.
     */
    inner class CatalogSelection(
        val deliveryType: OrderType.Mode,
        val departmentKey: String,
        val cacheCategory: List<CategoryWithItems>,
    )

    /**
     * Returns the stored list only when both mode and key match the last save. A mismatch, or no
     * save yet, gives an empty list. The check runs on subscription, not when this method is
     * called.
     */
    override fun getCatalog(deliveryType: OrderType.Mode, departmentKey: String): Single<List<CategoryWithItems>> {
        return Single.fromCallable {
            selection
                ?.takeIf { it.deliveryType == deliveryType && it.departmentKey == departmentKey }?.cacheCategory
                ?: emptyList()
        }
    }

    /**
     * Searches the items of all stored categories, whatever mode or key they were saved for; the
     * first item with the id wins.
     */
    override fun getCatalogItem(id: Int): Single<CatalogItem> {
        return Single.create { singleEmitter ->
            val item = selection?.cacheCategory?.flatMap { it.items }?.firstOrNull { it.id == id }
            if (item != null) {
                singleEmitter.onSuccess(item)
            } else {
                singleEmitter.onError(Throwable("CatalogItem not found"))
            }
        }
    }

    override fun getCatalogObservable(): ObservableValue<List<CategoryWithItems>> {
        return catalogSubject
    }

    override fun saveCatalog(
        deliveryType: OrderType.Mode,
        departmentKey: String,
        catalogWithTags: List<CategoryWithItems>,
    ): Single<Boolean> {
        // Nothing is stored until the returned Single is subscribed.
        return Single.fromCallable {
            // Store in memory
            selection = CatalogSelection(deliveryType, departmentKey, catalogWithTags)
            // Emitted after the selection is replaced, so a subscriber that calls getCatalog on
            // this value already sees the new data.
            catalogSubject.onNext(catalogWithTags)
            true
        }
    }

    override fun getTags(): Single<List<TagItem>> {
        return Single.just(tags ?: emptyList())
    }
}
