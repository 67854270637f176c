/*
 * Supplies a new OrderDateParser on every get(); the shared factory lives in a holder class, so it
 * is created the first time getInstance() is called.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AddressStateFactory implements Factory<OrderDateParser> {
  private static final class SingletonHolder {
    private static final AddressStateFactory INSTANCE = new AddressStateFactory();

    private SingletonHolder() {
    }

    static AddressStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static AddressStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static OrderDateParser newInstance() {
    return new OrderDateParser();
  }

  @Override
  public OrderDateParser get() {
    return newInstance();
  }
}
