package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Binding for a dialog with a title, message and two buttons; all four are required.
 */
public final class ModalCheckAddressBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView textTitle;

  public final GoulashButton buttonCancel;

  public final GoulashButton buttonConfirm;

  public final TextView textAddress;

  private ModalCheckAddressBinding(ConstraintLayout rootView, AppCompatTextView textTitle,
      GoulashButton buttonCancel, GoulashButton buttonConfirm,
      TextView textAddress) {
    this.rootView = rootView;
    this.textTitle = textTitle;
    this.buttonCancel = buttonCancel;
    this.buttonConfirm = buttonConfirm;
    this.textAddress = textAddress;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, and a missing view throws naming its id without checking the
   * rest.
   */
  public static ModalCheckAddressBinding bind(View rootView) {
    int id;
    missingId: {
      // Each id is written twice, here for the error message and in the lookup below. If the two
      // ever differ, a missing view is reported under the wrong name.
      id = 2131296358;
      AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296358);
      if (textTitle == null) {
        break missingId;
      }
      id = 2131296557;
      // Both buttons share a type, so swapping their ids would still compile but bind cancel and
      // confirm the other way round.
      GoulashButton buttonCancel = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296557);
      if (buttonCancel == null) {
        break missingId;
      }
      id = 2131296561;
      GoulashButton buttonConfirm = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296561);
      if (buttonConfirm == null) {
        break missingId;
      }
      id = 2131296649;
      TextView textAddress = (TextView) ViewBindings.findChildViewById(rootView, 2131296649);
      if (textAddress == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new ModalCheckAddressBinding((ConstraintLayout) rootView, textTitle,
          buttonCancel, buttonConfirm, textAddress);
    }
    // The exception message names the first missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
