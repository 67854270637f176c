/*
 * Dagger factory that wraps a GeoService in a GeoRepositoryImpl. The provider is stored once. Each
 * get reads one service and builds a new repository through newInstance, which can also be called
 * directly.
 */
package app.repository;

import ru.obterel.android.network.service.GeoService;

public final class GeoServiceFactory implements dagger.internal.Factory<GeoRepositoryImpl> {
    private final javax.inject.Provider<GeoService> geoServiceProvider;

    public GeoServiceFactory(javax.inject.Provider<GeoService> geoServiceProvider) {
        this.geoServiceProvider = geoServiceProvider;
    }

    public static GeoServiceFactory create(javax.inject.Provider<GeoService> geoServiceProvider) {
        return new GeoServiceFactory(geoServiceProvider);
    }

    public static GeoRepositoryImpl newInstance(GeoService geoService) {
        return new GeoRepositoryImpl(geoService);
    }

    @Override
    public GeoRepositoryImpl get() {
        return newInstance(geoServiceProvider.get());
    }
}
