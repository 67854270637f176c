package address.edit;

import dagger.MembersInjector;

import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesDialog;
import ru.obterel.android.feature.burger.address.dialog.edit.EditAddressesPresenter;

/**
 * Field injector for EditAddressesDialog. The dialog's presenter field must be visible to this
 * package for the assignment to compile.
 */
public final class EditAddressesDialogMembersInjector implements MembersInjector<EditAddressesDialog> {
  public static void injectPresenter(EditAddressesDialog instance, EditAddressesPresenter presenter) {
    instance.presenter = presenter;
  }
}
