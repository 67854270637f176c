/*
 * Returns a new DepartmentItem from each get(); getInstance() hands back one shared factory, built
 * on first use through its holder class.
 */
package app.mapper;

import dagger.internal.Factory;

public final class StopItemFactory implements Factory<DepartmentItem> {
  private static final class SingletonHolder {
    private static final StopItemFactory INSTANCE = new StopItemFactory();

    private SingletonHolder() {
    }

    static StopItemFactory getInstance() {
      return INSTANCE;
    }
  }

  public static StopItemFactory getInstance() {
    return SingletonHolder.getInstance();
  }

  public static DepartmentItem newInstance() {
    return new DepartmentItem();
  }

  @Override
  public DepartmentItem get() {
    return newInstance();
  }
}
