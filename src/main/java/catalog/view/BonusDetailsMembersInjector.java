/*
 * Fills the presenter and router fields of an existing BonusDetailsFragment as Dagger member
 * injection. injectMembers takes one value from each provider and writes it through the static
 * helpers. Either helper can also be called on its own to set a single field.
 */
package catalog.view;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.details.BonusDetailsFragment;
import ru.obterel.android.feature.bonus.details.BonusDetailsPresenter;

public final class BonusDetailsMembersInjector implements MembersInjector<BonusDetailsFragment> {
  private final javax.inject.Provider<BonusDetailsPresenter> presenterProvider;

  private final javax.inject.Provider<Router> routerProvider;

  public BonusDetailsMembersInjector(javax.inject.Provider<BonusDetailsPresenter> presenterProvider, javax.inject.Provider<Router> routerProvider) {
    this.presenterProvider = presenterProvider;
    this.routerProvider = routerProvider;
  }

  @Override
  public void injectMembers(BonusDetailsFragment instance) {
    // The presenter is set before the router. Both are plain field writes, so any value already in
    // those fields is overwritten.
    injectPresenter(instance, presenterProvider.get());
    injectRouter(instance, routerProvider.get());
  }

  public static void injectPresenter(BonusDetailsFragment instance,
      BonusDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(BonusDetailsFragment instance, Router router) {
    instance.router = router;
  }
}
