/*
 * Sets the presenter and router fields of an OrderFragmentRemake from two providers, resolving
 * each one only when injectMembers is called. Each static helper assigns one field and can be used
 * on its own.
 */
package app.order.view;

import dagger.MembersInjector;
import javax.inject.Provider;

import com.github.terrakok.cicerone.Router;

import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;

public final class OrderFragmentMembersInjector implements MembersInjector<OrderFragmentRemake> {
  private final Provider<OrderPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  public OrderFragmentMembersInjector(Provider<OrderPresenter> presenterProvider, Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  /**
   * The presenter is set before the router. get() runs on every call, so injecting two fragments
   * asks each provider twice.
   */
  @Override
  public void injectMembers(OrderFragmentRemake instance) {
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPresenter(OrderFragmentRemake instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(OrderFragmentRemake instance, Router router) {
    instance.router = router;
  }
}
