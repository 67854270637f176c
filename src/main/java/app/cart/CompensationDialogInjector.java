package app.cart;

import g4.p_2;

import l7.b_2;

import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationDialog;
import ru.obterel.android.feature.cart.confirmation.dialog.compensation.CompensationPresenter;

/**
 * Assigns the dialog's presenter and injector fields directly, so those fields must not be
 * private.
 */
public final class CompensationDialogInjector implements b_2<CompensationDialog> {
  public static void injectPresenter(CompensationDialog instance, CompensationPresenter presenter) {  
    instance.presenter = presenter;
  }

  public static void injectInjector(CompensationDialog instance, p_2 injector) {  
    instance.injector = injector;
  }
}
