package databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.ui.binding.FormSettingsBinding;

import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Binding for a panel whose buttonBar is an included layout, exposed as its own nested
 * binding instead of a raw view. It serves dialog_addresses_confirmation (AddressesConfirmationDialog):
 * the address title and subtitle, the address details form and the edit button.
 */
public final class DialogAddressesConfirmationBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * The included layout comes as its own nested binding, not as the include's root view.
   */
  public final FormSettingsBinding buttonBar;

  public final GoulashButton actionButton;

  public final TextView rightText;

  public final TextView subtitle;

  /**
   * Only bind calls this, and every argument is non-null by then.
   */
  private DialogAddressesConfirmationBinding(ConstraintLayout rootView,
      FormSettingsBinding buttonBar, GoulashButton actionButton,
      TextView rightText, TextView subtitle) {
    this.rootView = rootView;
    this.buttonBar = buttonBar;
    this.actionButton = actionButton;
    this.rightText = rightText;
    this.subtitle = subtitle;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Looks up each required child in field order and stops at the first one that is missing. The
   * lookup searches below rootView, never rootView itself.
   */
  public static DialogAddressesConfirmationBinding bind(View rootView) {
    int id;
    missingId: {
      // id is set before each lookup, so the exception names the view that stopped the search.
      id = 2131296850;
      View buttonBar = ViewBindings.findChildViewById(rootView, 2131296850);
      if (buttonBar == null) {
        break missingId;
      }
      // The nested bind runs right after its host view is found, so a missing view inside the
      // include throws from the nested binding before later ids here are checked.
      FormSettingsBinding binding_buttonBar = FormSettingsBinding.bind(buttonBar);
      id = 2131297626;
      GoulashButton actionButton = (GoulashButton) ViewBindings.findChildViewById(rootView, 2131297626);
      if (actionButton == null) {
        break missingId;
      }
      id = 2131297804;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, 2131297804);
      if (rightText == null) {
        break missingId;
      }
      id = 2131297899;
      TextView subtitle = (TextView) ViewBindings.findChildViewById(rootView, 2131297899);
      if (subtitle == null) {
        break missingId;
      }
      // The cast assumes the layout root is a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DialogAddressesConfirmationBinding((ConstraintLayout) rootView, binding_buttonBar,
          actionButton, rightText, subtitle);
    }
    // id holds the last id assigned before the break, which is the view that was not found.
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
