/*
 * Sets the presenter field of an EditAddressesDialog. injectMembers takes one presenter from the
 * Dagger provider and passes it to the static injectPresenter, which assigns the field directly.
 */
package address.edit;

import dagger.MembersInjector;

import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter;

public final class EditAddressesDialogMembersInjector implements MembersInjector<EditAddressesDialog> {
  private final javax.inject.Provider<EditAddressesPresenter> presenterProvider;

  public EditAddressesDialogMembersInjector(javax.inject.Provider<EditAddressesPresenter> presenterProvider) {
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(EditAddressesDialog instance) {
    // A presenter is requested from the provider on every call, so whether dialogs share one
    // depends on the provider's scoping.
    injectPresenter(instance, presenterProvider.get());
  }

  public static void injectPresenter(EditAddressesDialog instance, EditAddressesPresenter presenter) {
    instance.presenter = presenter;
  }
}
