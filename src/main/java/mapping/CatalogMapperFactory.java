package mapping;

import app.mapping.CatalogMapper;

import dagger.internal.Factory;

/**
 * One shared factory instance, but get() builds a new CatalogMapper on every call.
 */
public final class CatalogMapperFactory implements Factory<CatalogMapper> {
    /**
     * The holder class creates the instance on the first create() call; class loading makes that
     * lazy and thread-safe.
     */
    private static final class InstanceHolder {
        private static final CatalogMapperFactory INSTANCE = new CatalogMapperFactory();
    }

    public static CatalogMapperFactory create() {
        return InstanceHolder.INSTANCE;
    }

    public static CatalogMapper newInstance() {
        return new CatalogMapper();
    }

    @Override
    public CatalogMapper get() {
        return newInstance();
    }
}
