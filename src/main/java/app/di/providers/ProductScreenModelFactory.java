/*
 * Supplies Dagger with new UserRepositoryImpl objects wired from twelve dependencies: an AppCache,
 * a CredentialStore, a profile repository, several mappers, an OrderRepository, a remote user data
 * source, and stores for categories, basket and cart. Each dependency comes from its own Provider,
 * which the constructor or create saves without resolving. get resolves all twelve, left to right,
 * and passes them to newInstance, which holds the UserRepositoryImpl constructor call. The
 * parameter order is the same in the fields, the constructor, create, newInstance and get, and
 * values reach the constructor purely by that position.
 */
package app.di.providers;

import app.data.repository.OrderRepository;

import app.mapper.ProfileRepository;

import credentials.CredentialStore;

import app.review.UserBrivoNoMapper;

import app.mapper.InfoPageMapper;

import app.mapper.AddressMapper;

import app.mapper.BonusProgramMapper;

import app.data.api.UserRemoteDataSource;

import app.data.api.CategoryStore;

import app.data.api.BasketStore;

import app.data.api.CartStore;

import javax.inject.Provider;

import dagger.internal.Factory;

import ru.obterel.android.data.cache.AppCache;

public final class ProductScreenModelFactory implements Factory<UserRepositoryImpl> {
  private final Provider<AppCache> cacheProvider;

  private final Provider<CredentialStore> preferencesProvider;

  private final Provider<ProfileRepository> profileProvider;

  private final Provider<UserBrivoNoMapper> priceFormatterProvider;

  private final Provider<InfoPageMapper> orderRepositoryProvider;

  private final Provider<AddressMapper> bonusRepositoryProvider;

  private final Provider<OrderRepository> analyticsProvider;

  private final Provider<BonusProgramMapper> checkoutRepositoryProvider;

  private final Provider<UserRemoteDataSource> userStoreProvider;

  private final Provider<CategoryStore> categoryStoreProvider;

  private final Provider<BasketStore> basketStoreProvider;

  private final Provider<CartStore> cartStoreProvider;

  /**
   * Keeps all twelve providers without calling any, so building the factory creates no
   * dependencies. A null provider only surfaces when get dereferences it.
   */
  public ProductScreenModelFactory(
      Provider<AppCache> cacheProvider,
      Provider<CredentialStore> preferencesProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<UserBrivoNoMapper> priceFormatterProvider,
      Provider<InfoPageMapper> orderRepositoryProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<OrderRepository> analyticsProvider,
      Provider<BonusProgramMapper> checkoutRepositoryProvider,
      Provider<UserRemoteDataSource> userStoreProvider,
      Provider<CategoryStore> categoryStoreProvider,
      Provider<BasketStore> basketStoreProvider,
      Provider<CartStore> cartStoreProvider) {
    this.cacheProvider = cacheProvider;
    this.preferencesProvider = preferencesProvider;
    this.profileProvider = profileProvider;
    this.priceFormatterProvider = priceFormatterProvider;
    this.orderRepositoryProvider = orderRepositoryProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.analyticsProvider = analyticsProvider;
    this.checkoutRepositoryProvider = checkoutRepositoryProvider;
    this.userStoreProvider = userStoreProvider;
    this.categoryStoreProvider = categoryStoreProvider;
    this.basketStoreProvider = basketStoreProvider;
    this.cartStoreProvider = cartStoreProvider;
  }

  /**
   * Static entry equivalent to the constructor. It forwards the twelve providers unchanged and in
   * the same order.
   */
  public static ProductScreenModelFactory create(
      Provider<AppCache> cacheProvider,
      Provider<CredentialStore> preferencesProvider,
      Provider<ProfileRepository> profileProvider,
      Provider<UserBrivoNoMapper> priceFormatterProvider,
      Provider<InfoPageMapper> orderRepositoryProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<OrderRepository> analyticsProvider,
      Provider<BonusProgramMapper> checkoutRepositoryProvider,
      Provider<UserRemoteDataSource> userStoreProvider,
      Provider<CategoryStore> categoryStoreProvider,
      Provider<BasketStore> basketStoreProvider,
      Provider<CartStore> cartStoreProvider) {
    return new ProductScreenModelFactory(
        cacheProvider,
        preferencesProvider,
        profileProvider,
        priceFormatterProvider,
        orderRepositoryProvider,
        bonusRepositoryProvider,
        analyticsProvider,
        checkoutRepositoryProvider,
        userStoreProvider,
        categoryStoreProvider,
        basketStoreProvider,
        cartStoreProvider);
  }

  /**
   * Takes resolved values rather than providers, so callers holding the twelve objects can build a
   * UserRepositoryImpl directly. No argument is checked or transformed on the way to the
   * constructor.
   */
  public static UserRepositoryImpl newInstance(
      AppCache cache,
      CredentialStore preferences,
      ProfileRepository profile,
      UserBrivoNoMapper priceFormatter,
      InfoPageMapper orderRepository,
      AddressMapper bonusRepository,
      OrderRepository analytics,
      BonusProgramMapper checkoutRepository,
      UserRemoteDataSource userStore,
      CategoryStore categoryStore,
      BasketStore basketStore,
      CartStore cartStore) {
    return new UserRepositoryImpl(
        cache,
        preferences,
        profile,
        priceFormatter,
        orderRepository,
        bonusRepository,
        analytics,
        checkoutRepository,
        userStore,
        categoryStore,
        basketStore,
        cartStore);
  }

  @Override
  public UserRepositoryImpl get() {
    // Every call resolves all twelve providers again, starting with the cache and ending with the
    // cart store, and returns a new UserRepositoryImpl. Java evaluates arguments left to right, so
    // if one provider throws, the providers after it are not called and no instance is made.
    return newInstance(
        cacheProvider.get(),
        preferencesProvider.get(),
        profileProvider.get(),
        priceFormatterProvider.get(),
        orderRepositoryProvider.get(),
        bonusRepositoryProvider.get(),
        analyticsProvider.get(),
        checkoutRepositoryProvider.get(),
        userStoreProvider.get(),
        categoryStoreProvider.get(),
        basketStoreProvider.get(),
        cartStoreProvider.get());
  }
}
