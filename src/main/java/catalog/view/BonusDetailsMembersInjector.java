package catalog.view;

import routing.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.details.BonusDetailsFragment;
import ru.obterel.android.feature.bonus.details.BonusDetailsPresenter;

/**
 * Static field injectors. They assign the fields directly, so the presenter and router fields must
 * stay visible to this package.
 */
public final class BonusDetailsMembersInjector implements MembersInjector<BonusDetailsFragment> {
  public static void injectPresenter(BonusDetailsFragment instance,
      BonusDetailsPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectRouter(BonusDetailsFragment instance, Router router) {
    instance.router = router;
  }
}
