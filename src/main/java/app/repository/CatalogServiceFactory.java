package app.repository;

import ru.obterel.android.network.service.CatalogService;

/**
 * Builds CatalogRepository from CatalogService.
 */
public final class CatalogServiceFactory implements m7.b_2<CatalogRepository> {
    private final D8.a_2<CatalogService> catalogServiceProvider;

    public CatalogServiceFactory(D8.a_2<CatalogService> catalogServiceProvider) {
        this.catalogServiceProvider = catalogServiceProvider;
    }

    public static CatalogServiceFactory create(D8.a_2<CatalogService> catalogServiceProvider) {
        return new CatalogServiceFactory(catalogServiceProvider);
    }

    public static CatalogRepository newInstance(CatalogService catalogService) {
        return new CatalogRepository(catalogService);
    }

    @Override
    public CatalogRepository get() {
        // Resolves the provider on each call, so every get() constructs a new CatalogRepository.
        return newInstance(catalogServiceProvider.get());
    }
}
