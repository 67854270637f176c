/*
 * Returns a new DeliveryInfo per get(), so each caller of this factory gets its own object; the
 * factory itself is shared and created lazily in SingletonHolder.
 */
package app.mapper;

import dagger.internal.Factory;

public final class MapStateFactory implements Factory<DeliveryInfo> {
  private static final class SingletonHolder {
    private static final MapStateFactory INSTANCE = new MapStateFactory();

    private SingletonHolder() {
    }

    static MapStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static MapStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DeliveryInfo newInstance() {
    return new DeliveryInfo();
  }

  @Override
  public DeliveryInfo get() {
    return newInstance();
  }
}
