/*
 * Supplies a new AddressInfo on every get(); the factory itself is one shared object, created only
 * when getInstance() first touches the SingletonHolder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class AddressInfoFactory implements Factory<AddressInfo> {
  private static final class SingletonHolder {
    private static final AddressInfoFactory INSTANCE = new AddressInfoFactory();

    private SingletonHolder() {
    }

    static AddressInfoFactory getInstance() {
      return INSTANCE;
    }
  }

  public static AddressInfoFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static AddressInfo newInstance() {
    return new AddressInfo();
  }

  @Override
  public AddressInfo get() {
    return newInstance();
  }
}
