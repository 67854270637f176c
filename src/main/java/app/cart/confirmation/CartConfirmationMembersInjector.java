package app.cart.confirmation;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;

/**
 * Fills the fragment's presenter and its two router fields by direct field assignment, so those
 * fields must stay non-private.
 */
public final class CartConfirmationMembersInjector implements MembersInjector<CartConfirmationFragment> {
  @Override
  public void injectMembers(CartConfirmationFragment instance) {
    // Each call below builds its own new Router, so appRouter and router never share an instance.
    injectRouter(instance, new Router());
    injectPresenter(instance, new CartConfirmationPresenter());
    injectSecondaryRouter(instance, new Router());
  }

  public static void injectRouter(CartConfirmationFragment instance, Router appRouter) {
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(CartConfirmationFragment instance,
      CartConfirmationPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectSecondaryRouter(CartConfirmationFragment instance, Router router) {
    instance.router = router;
  }
}
