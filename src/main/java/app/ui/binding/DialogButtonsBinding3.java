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
public final class DialogButtonsBinding3 implements ViewBinding {
  private final ConstraintLayout rootView;

  public final AppCompatTextView dialogTitle;

  public final GoulashButton dialogNegativeBtn;

  public final GoulashButton dialogPositiveBtn;

  public final TextView dialogMessage;

  private DialogButtonsBinding3(ConstraintLayout rootView, AppCompatTextView dialogTitle,
      GoulashButton dialogNegativeBtn, GoulashButton dialogPositiveBtn,
      TextView dialogMessage) {
    this.rootView = rootView;
    this.dialogTitle = dialogTitle;
    this.dialogNegativeBtn = dialogNegativeBtn;
    this.dialogPositiveBtn = dialogPositiveBtn;
    this.dialogMessage = dialogMessage;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookups run in declaration order, and a missing view throws naming its id without checking the
   * rest.
   */
  public static DialogButtonsBinding3 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296358;
      AppCompatTextView dialogTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, 2131296358);
      if (dialogTitle == null) {
        break missingId;
      }
      id = 2131296557;
      GoulashButton dialogNegativeBtn = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296557);
      if (dialogNegativeBtn == null) {
        break missingId;
      }
      id = 2131296561;
      GoulashButton dialogPositiveBtn = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131296561);
      if (dialogPositiveBtn == null) {
        break missingId;
      }
      id = 2131296649;
      TextView dialogMessage = (TextView) ViewBindings.findChildViewById(rootView, 2131296649);
      if (dialogMessage == null) {
        break missingId;
      }
      // The root must be a ConstraintLayout; otherwise the cast throws ClassCastException.
      return new DialogButtonsBinding3((ConstraintLayout) rootView, dialogTitle,
          dialogNegativeBtn, dialogPositiveBtn, dialogMessage);
    }
    // The exception message names the first missing view by its resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
