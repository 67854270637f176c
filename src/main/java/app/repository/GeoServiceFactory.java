package app.repository;

import ru.obterel.android.network.service.GeoService;

/**
 * Builds GeoRepositoryImpl from GeoService.
 */
public final class GeoServiceFactory implements m7.b_2<GeoRepositoryImpl> {
    private final D8.a_2<GeoService> geoServiceProvider;

    public GeoServiceFactory(D8.a_2<GeoService> geoServiceProvider) {
        this.geoServiceProvider = geoServiceProvider;
    }

    public static GeoServiceFactory create(D8.a_2<GeoService> geoServiceProvider) {
        return new GeoServiceFactory(geoServiceProvider);
    }

    public static GeoRepositoryImpl newInstance(GeoService geoService) {
        return new GeoRepositoryImpl(geoService);
    }

    @Override
    public GeoRepositoryImpl get() {
        // Resolves the provider on each call, so every get() constructs a new GeoRepositoryImpl.
        return newInstance(geoServiceProvider.get());
    }
}
