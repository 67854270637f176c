/*
 * Builds a new Region per get(), giving it the DeliveryTermsState provider wrapped in
 * DoubleCheck.lazy, so the state is fetched only when Region first asks and then reused.
 */
package app.mapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class RegionFactory implements Factory<Region> {
  private final Provider<DeliveryTermsState> cityProvider;

  public RegionFactory(Provider<DeliveryTermsState> cityProvider) {
    this.cityProvider = cityProvider;
  }

  public static RegionFactory create(Provider<DeliveryTermsState> cityProvider) {
    return new RegionFactory(cityProvider);
  }

  public static Region newInstance(Lazy<DeliveryTermsState> cityProvider) {
    return new Region(cityProvider);
  }

  @Override
  public Region get() {
    return newInstance(DoubleCheck.lazy(cityProvider));
  }
}
