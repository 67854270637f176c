package app.catalog.cache

import E8.e_2
import ru.obterel.android.data.cache.AppCache

@e_2
class ApiService(
    private val cache: AppCache
) {
    /**
     * Built on first access; every later call returns that same repository instance.
     */
    private val catalog by lazy { CachedCatalogRepository(cache) }
    fun getCatalog(): CatalogRepository {
        return catalog
    }
}
