/*
 * Produces a new ModelMapper on every get(); the factory is a shared instance, created on the
 * first getInstance() call through SingletonHolder.
 */
package app.mapper;

import dagger.internal.Factory;

public final class LocationFactory implements Factory<ModelMapper> {
  private static final class SingletonHolder {
    private static final LocationFactory INSTANCE = new LocationFactory();

    private SingletonHolder() {
    }

    static LocationFactory getInstance() {
      return INSTANCE;
    }
  }

  public static LocationFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static ModelMapper newInstance() {
    return new ModelMapper();
  }

  @Override
  public ModelMapper get() {
    return newInstance();
  }
}
