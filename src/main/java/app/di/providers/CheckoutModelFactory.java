/*
 * Supplies Dagger with new LocationRepository objects built from a CartStore, an ErrorMapper, an
 * AddressMapper and a CardRepository. The constructor or create stores the providers. get resolves
 * all four and passes them to newInstance, where the LocationRepository constructor is called, and
 * newInstance can also be used directly with ready-made values.
 */
package app.di.providers;

import app.data.api.CartStore;

import location.ErrorMapper;

import app.mapper.AddressMapper;

import app.mapper.CardRepository;

import javax.inject.Provider;

import dagger.internal.Factory;

public final class CheckoutModelFactory implements Factory<LocationRepository> {
  private final Provider<CartStore> cartStoreProvider;

  private final Provider<ErrorMapper> errorMapperProvider;

  private final Provider<AddressMapper> bonusRepositoryProvider;

  private final Provider<CardRepository> cardRepositoryProvider;

  /**
   * Only assigns fields and calls no provider, so constructing this factory cannot fail on a
   * dependency.
   */
  public CheckoutModelFactory(
      Provider<CartStore> cartStoreProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    this.cartStoreProvider = cartStoreProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.bonusRepositoryProvider = bonusRepositoryProvider;
    this.cardRepositoryProvider = cardRepositoryProvider;
  }

  public static CheckoutModelFactory create(
      Provider<CartStore> cartStoreProvider,
      Provider<ErrorMapper> errorMapperProvider,
      Provider<AddressMapper> bonusRepositoryProvider,
      Provider<CardRepository> cardRepositoryProvider) {
    return new CheckoutModelFactory(
        cartStoreProvider,
        errorMapperProvider,
        bonusRepositoryProvider,
        cardRepositoryProvider);
  }

  public static LocationRepository newInstance(
      CartStore cartStore,
      ErrorMapper errorMapper,
      AddressMapper bonusRepository,
      CardRepository cardRepository) {
    return new LocationRepository(
        cartStore, errorMapper, bonusRepository, cardRepository);
  }

  @Override
  public LocationRepository get() {
    // Providers are read in this order: cart store, error mapper, address mapper, card repository.
    // A new LocationRepository is built on every call.
    return newInstance(
        cartStoreProvider.get(),
        errorMapperProvider.get(),
        bonusRepositoryProvider.get(),
        cardRepositoryProvider.get());
  }
}
