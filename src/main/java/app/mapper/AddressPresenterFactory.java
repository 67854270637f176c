/*
 * Builds a BonusCardRepository from three providers, handing them over as Lazy wrappers rather
 * than ready objects.
 */
package app.mapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class AddressPresenterFactory implements Factory<BonusCardRepository> {

  private final Provider<ModifierValue> cityProvider;
  private final Provider<DeliveryInfo> stateProvider;
  private final Provider<Region> storeProvider;

  public AddressPresenterFactory(Provider<ModifierValue> cityProvider, Provider<DeliveryInfo> stateProvider,
                                 Provider<Region> storeProvider) {

    this.cityProvider = cityProvider;
    this.stateProvider = stateProvider;
    this.storeProvider = storeProvider;
  }

  /**
   * create and the constructor are equivalent; newInstance builds a repository from Lazy values
   * supplied by the caller, bypassing the providers.
   */
  public static AddressPresenterFactory create(Provider<ModifierValue> cityProvider,
                                               Provider<DeliveryInfo> stateProvider,
                                               Provider<Region> storeProvider) {
    return new AddressPresenterFactory(cityProvider, stateProvider, storeProvider);
  }

  public static BonusCardRepository newInstance(Lazy<ModifierValue> cityProvider,
                                                Lazy<DeliveryInfo> stateProvider, Lazy<Region> storeProvider) {
    return new BonusCardRepository(cityProvider, stateProvider, storeProvider);
  }

  @Override
  public BonusCardRepository get() {
    // Each get() makes a new repository and new DoubleCheck.lazy wrappers. Each wrapper calls its
    // provider only on its first get() and returns that same object afterwards, so an unused
    // dependency is never requested from its provider.
    return newInstance(DoubleCheck.lazy(cityProvider), DoubleCheck.lazy(stateProvider),
        DoubleCheck.lazy(storeProvider));
  }
}
