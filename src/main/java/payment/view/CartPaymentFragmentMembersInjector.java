package payment.view;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;

/**
 * Static setters for the fragment's injected fields; each target field must stay non-private with
 * the same name and type.
 */
public final class CartPaymentFragmentMembersInjector implements MembersInjector<CartPaymentFragment> {

  public static void injectRouter(CartPaymentFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(CartPaymentFragment instance, CartPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Both routers share the type Router, so they are told apart by which setter is called, not by
   * type.
   */
  public static void injectSecondaryRouter(CartPaymentFragment instance, Router secondaryRouter) {
    instance.secondaryRouter = secondaryRouter;
  }
}
