/*
 * Creates a new ReceiptMapper per get(); getInstance() returns one shared factory, built on first
 * access through its holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class CityListFactory implements Factory<ReceiptMapper> {
  private static final class SingletonHolder {
    private static final CityListFactory INSTANCE = new CityListFactory();

    private SingletonHolder() {
    }

    static CityListFactory getInstance() {
      return INSTANCE;
    }
  }

  public static CityListFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Usable without the factory, since no dependencies are involved.
   */
  public static ReceiptMapper newInstance() {
    return new ReceiptMapper();
  }

  @Override
  public ReceiptMapper get() {
    return newInstance();
  }
}
