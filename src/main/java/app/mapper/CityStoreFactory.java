/*
 * Builds a new ModifierValue per get(), passing the DeliveryInfo provider itself rather than a
 * Lazy or an instance.
 */
package app.mapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CityStoreFactory implements Factory<ModifierValue> {
  private final Provider<DeliveryInfo> stateProvider;

  public CityStoreFactory(Provider<DeliveryInfo> stateProvider) {
    this.stateProvider = stateProvider;
  }

  public static CityStoreFactory create(Provider<DeliveryInfo> stateProvider) {
    return new CityStoreFactory(stateProvider);
  }

  public static ModifierValue newInstance(Provider<DeliveryInfo> stateProvider) {
    return new ModifierValue(stateProvider);
  }

  @Override
  public ModifierValue get() {
    // There is no DoubleCheck here, so ModifierValue decides when and how often to call the
    // provider.
    return newInstance(stateProvider);
  }
}
