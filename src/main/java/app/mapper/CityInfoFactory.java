/*
 * Returns a fresh BonusProgramMapper from each get() or newInstance() call; the factory instance
 * is shared and is made lazily through the SingletonHolder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class CityInfoFactory implements Factory<BonusProgramMapper> {
  private static final class SingletonHolder {
    private static final CityInfoFactory INSTANCE = new CityInfoFactory();

    private SingletonHolder() {
    }

    static CityInfoFactory getInstance() {
      return INSTANCE;
    }
  }

  public static CityInfoFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static BonusProgramMapper newInstance() {
    return new BonusProgramMapper();
  }

  @Override
  public BonusProgramMapper get() {
    return newInstance();
  }
}
