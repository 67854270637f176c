/*
 * Builds a new CatalogScreenModel for Dagger from eight dependencies, including an Android Context
 * and an OrderApi alongside navigation, mapper and cache objects. Each dependency arrives as its
 * own Provider, which the constructor or create saves and leaves unresolved until get. get reads
 * all eight providers in the order of newInstance's parameters and passes the values straight
 * through. newInstance holds the model's constructor call.
 */
package app.di.providers;

import android.content.Context;

import app.cart2.CatalogNavigator;

import app.mapper2.PlaceMapper;

import app.catalog2.CatalogSectionMapper;

import app.mapper.AddressMapper;

import app.mapper.GiftMapper;

import app.order.api.OrderApi;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class CatalogScreenModelFactory implements Factory<CatalogScreenModel> {
  private final Provider<CatalogNavigator> catalogNavigatorProvider;

  private final Provider<PlaceMapper> catalogRouterProvider;

  private final Provider<CatalogSectionMapper> screenRouterProvider;

  private final Provider<AddressMapper> bonusRepositoryProvider;

  private final Provider<GiftMapper> deliveryRepositoryProvider;

  private final Provider<AppCache> cacheProvider;

  private final Provider<Context> contextProvider;

  private final Provider<OrderApi> resourceProvider;

  /**
   * Takes the providers in the same order as the fields and as newInstance's parameters. Since
   * values are passed by position, these lists have to stay aligned for each value to reach its
   * slot.
   */
  public CatalogScreenModelFactory(
      Provider<CatalogNavigator> catalogNavigatorProvider,
      Provider<PlaceMapper> catalogRouterProvider,
      Provider<CatalogSectionMapper> screenRouterProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<GiftMapper> deliveryRepositoryProvider,
      Provider<AppCache> cacheProvider,
      Provider<Context> contextProvider,
      Provider<OrderApi> resourceProvider) {
    this.catalogNavigatorProvider = catalogNavigatorProvider;
    this.catalogRouterProvider = catalogRouterProvider;
    this.screenRouterProvider = screenRouterProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.deliveryRepositoryProvider = deliveryRepositoryProvider;
    this.cacheProvider = cacheProvider;
    this.contextProvider = contextProvider;
    this.resourceProvider = resourceProvider;
  }

  public static CatalogScreenModelFactory create(
      Provider<CatalogNavigator> catalogNavigatorProvider,
      Provider<PlaceMapper> catalogRouterProvider,
      Provider<CatalogSectionMapper> screenRouterProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<GiftMapper> deliveryRepositoryProvider,
      Provider<AppCache> cacheProvider,
      Provider<Context> contextProvider,
      Provider<OrderApi> resourceProvider) {
    return new CatalogScreenModelFactory(
        catalogNavigatorProvider,
        catalogRouterProvider,
        screenRouterProvider,
        bonusRepositoryProvider,
        deliveryRepositoryProvider,
        cacheProvider,
        contextProvider,
        resourceProvider);
  }

  /**
   * Needs no providers, so callers that already hold the eight objects can build the model
   * directly. It adds no checks of its own, so null arguments pass straight to the constructor.
   */
  public static CatalogScreenModel newInstance(
      CatalogNavigator catalogNavigator,
      PlaceMapper catalogRouter,
      CatalogSectionMapper screenRouter,
      AddressMapper bonusRepository,
      GiftMapper deliveryRepository,
      AppCache cache,
      Context context,
      OrderApi resource) {
    return new CatalogScreenModel(
        catalogNavigator,
        catalogRouter,
        screenRouter,
        bonusRepository,
        deliveryRepository,
        cache,
        context,
        resource);
  }

  @Override
  public CatalogScreenModel get() {
    // Every call reads all eight providers afresh, the Context included, and returns a new model.
    // None of the resolved values is kept in this factory.
    return newInstance(
        catalogNavigatorProvider.get(),
        catalogRouterProvider.get(),
        screenRouterProvider.get(),
        bonusRepositoryProvider.get(),
        deliveryRepositoryProvider.get(),
        cacheProvider.get(),
        contextProvider.get(),
        resourceProvider.get());
  }
}
