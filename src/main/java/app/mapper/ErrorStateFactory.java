/*
 * getInstance() returns the factory held in SingletonHolder, which is created on first access to
 * that class; newInstance() builds an AddressMapper without going through the factory at all.
 */
package app.mapper;

import dagger.internal.Factory;

/**
 * Stateless shared factory; every get() returns a new AddressMapper, nothing is cached.
 */
public final class ErrorStateFactory implements Factory<AddressMapper> {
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

  public static AddressMapper newInstance() {
    return new AddressMapper();
  }

  @Override
  public AddressMapper get() {
    return newInstance();
  }
}
