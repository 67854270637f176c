/*
 * Sets a FinishedOrderFragment's two router fields and its presenter by direct assignment, as a
 * Dagger MembersInjector. injectMembers takes one value from each provider per call and passes it
 * to the matching static setter. The setters can also be called alone.
 */
package app.order3;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;
import javax.inject.Provider;

import ru.obterel.android.feature.order.finished.FinishedOrderFragment;
import ru.obterel.android.feature.order.finished.FinishedOrderPresenter;

public final class FinishedOrderFragmentInjector implements MembersInjector<FinishedOrderFragment> {
  /**
   * This Router provider is separate from routerProvider. The constructor takes it first, so
   * swapping the two arguments would swap the fragment's appRouter and router fields without any
   * error.
   */
  private final Provider<Router> appRouterProvider;

  private final Provider<FinishedOrderPresenter> presenterProvider;

  private final Provider<Router> routerProvider;

  public FinishedOrderFragmentInjector(Provider<Router> appRouterProvider,
      Provider<FinishedOrderPresenter> presenterProvider, Provider<Router> routerProvider) {
    this.appRouterProvider = appRouterProvider;
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(FinishedOrderFragment instance) {
    // Assignment runs in the order appRouter, presenter, router. Each provider is asked once per
    // injection.
    injectAppRouter(instance, appRouterProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectAppRouter(FinishedOrderFragment instance, Router appRouter) {  
    instance.appRouter = appRouter;
  }

  public static void injectPresenter(FinishedOrderFragment instance, FinishedOrderPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectRouter(FinishedOrderFragment instance, Router router) {  
    instance.router = router;
  }
}
