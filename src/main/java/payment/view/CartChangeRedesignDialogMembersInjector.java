/*
 * Sets a dialog's presenter field from a provider. injectMembers takes one presenter from
 * presenterProvider per call and hands it to the static injectPresenter, which writes the field
 * directly and can also be called with a presenter obtained elsewhere.
 */
package payment.view;

import dagger.MembersInjector;

import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangePresenter;
import ru.obterel.android.feature.cart.confirmation.dialog.payment.CartChangeRedesignDialog;

public final class CartChangeRedesignDialogMembersInjector implements MembersInjector<CartChangeRedesignDialog> {
  private final javax.inject.Provider<CartChangePresenter> presenterProvider;

  public CartChangeRedesignDialogMembersInjector(javax.inject.Provider<CartChangePresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(CartChangeRedesignDialog instance) {
    injectPresenter(instance, presenterProvider.get());
  }


  /**
   * Assigns the field directly, so the dialog's presenter field must be accessible from this
   * package; no null check is made.
   */
  public static void injectPresenter(CartChangeRedesignDialog instance, CartChangePresenter presenter) {
    instance.presenter = presenter;
  }
}
