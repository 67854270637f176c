/*
 * Supplies a new CommentMapper per get(); getInstance() returns a single factory created on first
 * access through the holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class DeliveryTypeFactory implements Factory<CommentMapper> {
  private static final class SingletonHolder {
    private static final DeliveryTypeFactory INSTANCE = new DeliveryTypeFactory();

    private SingletonHolder() {
    }

    static DeliveryTypeFactory getInstance() {
      return INSTANCE;
    }
  }

  public static DeliveryTypeFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  /**
   * Static form for callers that need a CommentMapper without the factory.
   */
  public static CommentMapper newInstance() {
    return new CommentMapper();
  }

  @Override
  public CommentMapper get() {
    return newInstance();
  }
}
