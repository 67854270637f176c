/*
 * Dagger members injector that fills a RegistrationBonusFragment's presenter, navigator holder and
 * router fields. injectMembers takes one instance from each provider per call and hands it to the
 * matching static setter. Other generated code can call those setters to assign a single field.
 */
package app.bonus.view;

import com.github.terrakok.cicerone.NavigatorHolder;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter;

public final class RegistrationBonusInjector implements MembersInjector<RegistrationBonusFragment> {
  private final javax.inject.Provider<RegistrationBonusPresenter> presenterProvider;

  private final javax.inject.Provider<NavigatorHolder> holderProvider;

  private final javax.inject.Provider<Router> routerProvider;

  public RegistrationBonusInjector(javax.inject.Provider<RegistrationBonusPresenter> presenterProvider, javax.inject.Provider<NavigatorHolder> holderProvider, javax.inject.Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.holderProvider = holderProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(RegistrationBonusFragment instance) {
    // Each call pulls a value from every provider, in the order presenter, holder, router.
    injectPresenter(instance, presenterProvider.get());
    injectHolder(instance, holderProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  /**
   * The fragment sits in another package, so these fields must be public for the direct assignment
   * to compile.
   */
  public static void injectPresenter(RegistrationBonusFragment instance, RegistrationBonusPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHolder(RegistrationBonusFragment instance, NavigatorHolder holder) {
    instance.holder = holder;
  }

  public static void injectRouter(RegistrationBonusFragment instance, Router router) {
    instance.router = router;
  }
}
