/*
 * Supplies Dagger with new CityRepository objects built from a BonusApi, a CartStore, a
 * BonusCardRepository and an AppCache. The four providers are kept as given and resolved only
 * inside get, which forwards the values in declared order to newInstance. newInstance can also be
 * called directly with ready-made dependencies.
 */
package app.di.providers;

import database.BonusApi;

import app.mapper.BonusCardRepository;

import app.data.api.CartStore;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class OrderModelFactory implements Factory<CityRepository> {
  private final Provider<BonusApi> bonusApiProvider;

  private final Provider<CartStore> cartStoreProvider;

  private final Provider<BonusCardRepository> bonusCardRepositoryProvider;

  private final Provider<AppCache> cacheProvider;

  /**
   * Stores the providers as given. A null one is not rejected here; it would only fail with a
   * NullPointerException when get dereferences it.
   */
  public OrderModelFactory(
      Provider<BonusApi> bonusApiProvider,
      Provider<CartStore> cartStoreProvider,
      Provider<BonusCardRepository> bonusCardRepositoryProvider,
      Provider<AppCache> cacheProvider) {
    this.bonusApiProvider = bonusApiProvider;
    this.cartStoreProvider = cartStoreProvider;
    this.bonusCardRepositoryProvider = bonusCardRepositoryProvider;
    this.cacheProvider = cacheProvider;
  }

  public static OrderModelFactory create(
      Provider<BonusApi> bonusApiProvider,
      Provider<CartStore> cartStoreProvider,
      Provider<BonusCardRepository> bonusCardRepositoryProvider,
      Provider<AppCache> cacheProvider) {
    return new OrderModelFactory(
        bonusApiProvider,
        cartStoreProvider,
        bonusCardRepositoryProvider,
        cacheProvider);
  }

  public static CityRepository newInstance(
      BonusApi bonusApi,
      CartStore cartStore,
      BonusCardRepository bonusCardRepository,
      AppCache cache) {
    return new CityRepository(
        bonusApi, cartStore, bonusCardRepository, cache);
  }

  @Override
  public CityRepository get() {
    // Each call produces a fresh CityRepository. Any sharing of the bonus API, cart store or cache
    // between instances comes from the providers.
    return newInstance(
        bonusApiProvider.get(),
        cartStoreProvider.get(),
        bonusCardRepositoryProvider.get(),
        cacheProvider.get());
  }
}
