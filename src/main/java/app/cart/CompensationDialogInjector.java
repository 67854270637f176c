package app.cart;

import com.github.terrakok.cicerone.Router;

import dagger.MembersInjector;

import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;

/**
 * Assigns the dialog's presenter and injector fields directly, so those fields must not be
 * private.
 */
public final class CompensationDialogInjector implements MembersInjector<CompensationDialog> {
  public static void injectPresenter(CompensationDialog instance, CompensationPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectInjector(CompensationDialog instance, Router injector) {  
    instance.injector = injector;
  }
}
