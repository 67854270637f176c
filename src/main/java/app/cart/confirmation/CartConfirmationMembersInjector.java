/*
 * Fills the three injectable fields of a CartConfirmationFragment from providers held since
 * construction. injectMembers asks each provider for a value at call time, in the order app
 * router, presenter, then router. It writes each value through a public static helper, and each
 * helper can also be called alone to set a single field. The helpers assign from another package,
 * so the target fields have to be public.
 */
package app.cart.confirmation;

import dagger.MembersInjector;

import com.github.terrakok.cicerone.Router;

import ru.obterel.android.feature.cart.confirmation.CartConfirmationFragment;
import ru.obterel.android.feature.cart.confirmation.CartConfirmationPresenter;

public final class CartConfirmationMembersInjector implements MembersInjector<CartConfirmationFragment> {
  private final javax.inject.Provider<Router> appRouterProvider;

  private final javax.inject.Provider<CartConfirmationPresenter> presenterProvider;

  private final javax.inject.Provider<Router> routerProvider;

  /**
   * Stores the providers only. Nothing is resolved until injectMembers runs, so each injection
   * gets whatever the providers return at that moment.
   */
  public CartConfirmationMembersInjector(javax.inject.Provider<Router> appRouterProvider,
      javax.inject.Provider<CartConfirmationPresenter> presenterProvider,
      javax.inject.Provider<Router> routerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(CartConfirmationFragment instance) {
    // Each call below reads its own provider, so appRouter and router are the instances the graph
    // gives for the app's and the screen's router.
    injectRouter(instance, appRouterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSecondaryRouter(instance, routerProvider.get());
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
