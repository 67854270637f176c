/*
 * Builds a new BasketModel for Dagger from six providers: ApiService, ProductEntityMapper,
 * CategoryEntityMapper, CatalogSectionMapper, BasketStore and AppCache. The constructor and create
 * only store the providers, and nothing is resolved until get. Each get asks every provider once,
 * left to right, and hands the results to newInstance, which holds the BasketModel constructor
 * call. Code that already has the six objects can call newInstance directly and skip the
 * providers.
 */
package app.di.providers;

import app.catalog.cache.ApiService;

import app.catalog2.ProductEntityMapper;

import app.catalog2.CategoryEntityMapper;

import app.catalog2.CatalogSectionMapper;

import app.data.api.BasketStore;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class BasketModelFactory implements Factory<BasketModel> {
  private final Provider<ApiService> apiServiceProvider;

  private final Provider<ProductEntityMapper> basketRouterProvider;

  private final Provider<CategoryEntityMapper> orderRouterProvider;

  private final Provider<CatalogSectionMapper> screenRouterProvider;

  private final Provider<BasketStore> basketStoreProvider;

  private final Provider<AppCache> cacheProvider;

  /**
   * Stores the providers without calling get on any of them, so a null provider or a failing
   * dependency only shows up when get is first called.
   */
  public BasketModelFactory(
      Provider<ApiService> apiServiceProvider,
      Provider<ProductEntityMapper> basketRouterProvider,
      Provider<CategoryEntityMapper> orderRouterProvider,
      Provider<CatalogSectionMapper> screenRouterProvider,
      Provider<BasketStore> basketStoreProvider,
      Provider<AppCache> cacheProvider) {
    this.apiServiceProvider = apiServiceProvider;
    this.basketRouterProvider = basketRouterProvider;
    this.orderRouterProvider = orderRouterProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.basketStoreProvider = basketStoreProvider;
    this.cacheProvider = cacheProvider;
  }

  public static BasketModelFactory create(
      Provider<ApiService> apiServiceProvider,
      Provider<ProductEntityMapper> basketRouterProvider,
      Provider<CategoryEntityMapper> orderRouterProvider,
      Provider<CatalogSectionMapper> screenRouterProvider,
      Provider<BasketStore> basketStoreProvider,
      Provider<AppCache> cacheProvider) {
    return new BasketModelFactory(
        apiServiceProvider,
        basketRouterProvider,
        orderRouterProvider,
        screenRouterProvider,
        basketStoreProvider,
        cacheProvider);
  }

  public static BasketModel newInstance(
      ApiService apiService,
      ProductEntityMapper basketRouter,
      CategoryEntityMapper orderRouter,
      CatalogSectionMapper screenRouter,
      BasketStore basketStore,
      AppCache cache) {
    return new BasketModel(
        apiService, basketRouter, orderRouter, screenRouter, basketStore, cache);
  }

  @Override
  public BasketModel get() {
    // Each call resolves every provider again and builds a new BasketModel. Whether the six
    // dependencies are shared across calls depends on how each provider is scoped, not on this
    // factory.
    return newInstance(
        apiServiceProvider.get(),
        basketRouterProvider.get(),
        orderRouterProvider.get(),
        screenRouterProvider.get(),
        basketStoreProvider.get(),
        cacheProvider.get());
  }
}
