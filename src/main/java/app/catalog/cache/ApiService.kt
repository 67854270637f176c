/*
 * Hands out one catalog repository backed by the given cache, created lazily on first request.
 */
package app.catalog.cache

import androidx.annotation.Keep
import ru.obterel.android.data.cache.AppCache

@Keep
class ApiService(
    private val cache: AppCache
) {
    private val catalog by lazy { CachedCatalogRepository(cache) }
    fun getCatalog(): CatalogRepository {
        return catalog
    }
}
