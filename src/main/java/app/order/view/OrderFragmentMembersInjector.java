package app.order.view;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

import ru.obterel.android.feature.order.current.OrderFragmentRemake;
import ru.obterel.android.feature.order.current.OrderPresenter;

/**
 * Sets the presenter and router fields directly; each injection creates fresh instances rather
 * than reusing earlier ones.
 */
public final class OrderFragmentMembersInjector implements MembersInjector<OrderFragmentRemake> {
  @Override
  public void injectMembers(OrderFragmentRemake instance) {
    injectPresenter(instance, new OrderPresenter());
    injectRouter(instance, new Router());
  }

  public static void injectPresenter(OrderFragmentRemake instance, OrderPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(OrderFragmentRemake instance, Router router) {
    instance.router = router;
  }
}
