/*
 * Returns a new GiftMapper from each get(), with no dependencies; the factory itself is a lazily
 * created shared instance held in SingletonHolder.
 */
package app.mapper;

import dagger.internal.Factory;

public final class DeliveryTermsFactory implements Factory<GiftMapper> {
  private static final class SingletonHolder {
    private static final DeliveryTermsFactory INSTANCE = new DeliveryTermsFactory();

    private SingletonHolder() {
    }

    static DeliveryTermsFactory getInstance() {
      return INSTANCE;
    }
  }

  public static DeliveryTermsFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static GiftMapper newInstance() {
    return new GiftMapper();
  }

  @Override
  public GiftMapper get() {
    return newInstance();
  }
}
