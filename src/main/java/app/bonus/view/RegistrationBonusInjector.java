package app.bonus.view;

import navigation.FragmentHolder;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.bonus.registration.RegistrationBonusFragment;
import ru.obterel.android.feature.bonus.registration.RegistrationBonusPresenter;

/**
 * Writes dependencies straight into the fragment's fields; each must run before those fields are
 * read.
 */
public final class RegistrationBonusInjector implements MembersInjector<RegistrationBonusFragment> {
  public static void injectPresenter(RegistrationBonusFragment instance, RegistrationBonusPresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectHolder(RegistrationBonusFragment instance, FragmentHolder holder) {
    instance.holder = holder;
  }

  public static void injectRouter(RegistrationBonusFragment instance, Router router) {
    instance.router = router;
  }
}
