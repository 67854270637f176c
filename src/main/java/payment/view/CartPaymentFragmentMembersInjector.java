/*
 * Fills three fields of a payment fragment from providers. injectMembers fetches a router, a
 * presenter and a second router, in that order, and passes each to its static setter. The static
 * setters write the fields directly and can be used alone with values obtained elsewhere.
 */
package payment.view;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentFragment;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartPaymentPresenter;

public final class CartPaymentFragmentMembersInjector implements MembersInjector<CartPaymentFragment> {
  private final javax.inject.Provider<Router> routerProvider;

  private final javax.inject.Provider<CartPaymentPresenter> presenterProvider;

  /**
   * A separate provider of the same Router type; its value goes into the fragment's subRouter
   * field, not router.
   */
  private final javax.inject.Provider<Router> secondaryRouterProvider;

  public CartPaymentFragmentMembersInjector(javax.inject.Provider<Router> routerProvider, javax.inject.Provider<CartPaymentPresenter> presenterProvider, javax.inject.Provider<Router> secondaryRouterProvider) {
    this.routerProvider = routerProvider;
    this.presenterProvider = presenterProvider;
    this.secondaryRouterProvider = secondaryRouterProvider;
  }

  @Override
  public void injectMembers(CartPaymentFragment instance) {
    injectRouter(instance, routerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSecondaryRouter(instance, secondaryRouterProvider.get());
  }


  public static void injectRouter(CartPaymentFragment instance, Router router) {
    instance.router = router;
  }

  public static void injectPresenter(CartPaymentFragment instance, CartPaymentPresenter presenter) {
    instance.presenter = presenter;
  }

  /**
   * Stores the value in subRouter; router and subRouter are filled from separate providers and set
   * independently.
   */
  public static void injectSecondaryRouter(CartPaymentFragment instance, Router secondaryRouter) {
    instance.subRouter = secondaryRouter;
  }
}
