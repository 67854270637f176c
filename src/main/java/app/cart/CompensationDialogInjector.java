/*
 * Sets a CompensationDialog's presenter and router fields by direct assignment, as a Dagger
 * MembersInjector. injectMembers takes one value from each provider per call and passes it to the
 * matching static setter, so the setters can also be used alone with values obtained elsewhere.
 */
package app.cart;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;

/**
 * Assigns the dialog's presenter and router fields directly, so those fields must not be
 * private.
 */
public final class CompensationDialogInjector implements MembersInjector<CompensationDialog> {
  private final javax.inject.Provider<CompensationPresenter> presenterProvider;

  private final javax.inject.Provider<Router> routerProvider;

  public CompensationDialogInjector(javax.inject.Provider<CompensationPresenter> presenterProvider, javax.inject.Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(CompensationDialog instance) {
    // The presenter is assigned before the router. Each call asks the providers again, so whether
    // repeated injections share instances depends on how the providers are scoped.
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPresenter(CompensationDialog instance, CompensationPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectRouter(CompensationDialog instance, Router router) {  
    instance.router = router;
  }
}
