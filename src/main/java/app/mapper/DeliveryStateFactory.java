/*
 * Supplies a new CompensationMapper per get(); the single shared factory is created when
 * SingletonHolder is first loaded by getInstance().
 */
package app.mapper;

import dagger.internal.Factory;

public final class DeliveryStateFactory implements Factory<CompensationMapper> {
  private static final class SingletonHolder {
    private static final DeliveryStateFactory INSTANCE = new DeliveryStateFactory();

    private SingletonHolder() {
    }

    static DeliveryStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static DeliveryStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Takes no dependencies, so callers may use it directly.
   */
  public static CompensationMapper newInstance() {
    return new CompensationMapper();
  }

  @Override
  public CompensationMapper get() {
    return newInstance();
  }
}
