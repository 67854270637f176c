/*
 * Creates a fresh DeliveryTermsState on each get(), so callers holding this factory as a Provider
 * get a distinct object per request; getInstance() returns one shared factory.
 */
package app.mapper;

import dagger.internal.Factory;

public final class DeliveryTermsStateFactory implements Factory<DeliveryTermsState> {
  private static final class SingletonHolder {
    private static final DeliveryTermsStateFactory INSTANCE = new DeliveryTermsStateFactory();

    private SingletonHolder() {
    }

    static DeliveryTermsStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static DeliveryTermsStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DeliveryTermsState newInstance() {
    return new DeliveryTermsState();
  }

  @Override
  public DeliveryTermsState get() {
    return newInstance();
  }
}
