/*
 * Builds a ProfileRepository per get() from a CompensationMapper provider wrapped in
 * DoubleCheck.lazy, so the mapper is obtained on the repository's first use and kept afterwards.
 */
package app.mapper;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

public final class StopListFactory implements Factory<ProfileRepository> {

  private final Provider<CompensationMapper> storeProvider;

  public StopListFactory(Provider<CompensationMapper> storeProvider) {
    this.storeProvider = storeProvider;
  }

  public static StopListFactory create(Provider<CompensationMapper> storeProvider) {
    return new StopListFactory(storeProvider);
  }

  /**
   * Accepts an existing Lazy, so the caller controls when the mapper is created.
   */
  public static ProfileRepository newInstance(Lazy<CompensationMapper> storeProvider) {
    return new ProfileRepository(storeProvider);
  }

  @Override
  public ProfileRepository get() {
    return newInstance(DoubleCheck.lazy(storeProvider));
  }
}
