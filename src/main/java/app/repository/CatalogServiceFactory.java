/*
 * Dagger factory that builds a CatalogRepository around a CatalogService. The provider is captured
 * by create and is read only inside get. Every get call reads it again and constructs a fresh
 * repository through newInstance, which callers may also use directly with their own service.
 */
package app.repository;

import ru.obterel.android.network.service.CatalogService;

public final class CatalogServiceFactory implements dagger.internal.Factory<CatalogRepository> {
    private final javax.inject.Provider<CatalogService> catalogServiceProvider;

    public CatalogServiceFactory(javax.inject.Provider<CatalogService> catalogServiceProvider) {
        this.catalogServiceProvider = catalogServiceProvider;
    }

    public static CatalogServiceFactory create(javax.inject.Provider<CatalogService> catalogServiceProvider) {
        return new CatalogServiceFactory(catalogServiceProvider);
    }

    public static CatalogRepository newInstance(CatalogService catalogService) {
        return new CatalogRepository(catalogService);
    }

    @Override
    public CatalogRepository get() {
        return newInstance(catalogServiceProvider.get());
    }
}
