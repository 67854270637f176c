package app.mapper;

import dagger.internal.Factory;

/**
 * Stateless shared factory; every get() returns a new FinishedOrderView, nothing is cached.
 */
public final class ErrorStateFactory implements Factory<FinishedOrderView> {
  private static final class SingletonHolder {
    private static final ErrorStateFactory INSTANCE = new ErrorStateFactory();

    private SingletonHolder() {
    }

    static ErrorStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static ErrorStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static FinishedOrderView newInstance() {
    return new FinishedOrderView();
  }

  @Override
  public FinishedOrderView get() {
    return newInstance();
  }
}
