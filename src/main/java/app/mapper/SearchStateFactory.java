/*
 * Supplies a new InfoPageMapper on every get(); the factory is one shared object, created the
 * first time getInstance() reaches SingletonHolder.
 */
package app.mapper;

import dagger.internal.Factory;

public final class SearchStateFactory implements Factory<InfoPageMapper> {
  private static final class SingletonHolder {
    private static final SearchStateFactory INSTANCE = new SearchStateFactory();

    private SingletonHolder() {
    }

    static SearchStateFactory getInstance() {
      return INSTANCE;
    }
  }

  public static SearchStateFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static InfoPageMapper newInstance() {
    return new InfoPageMapper();
  }

  @Override
  public InfoPageMapper get() {
    return newInstance();
  }
}
