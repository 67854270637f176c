package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/dialog_edit_addresses.xml. */
public final class DialogEditAddressesBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, unlike the LinearLayout roots of the other dialogs. getRoot
   * returns that type.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final SettingsFormBinding settingsForm;

  @NonNull
  public final GoulashButton saveButton;

  @NonNull
  public final GoulashButton removeButton;

  private DialogEditAddressesBinding(@NonNull NestedScrollView rootView, @NonNull SettingsFormBinding settingsForm, @NonNull GoulashButton saveButton, @NonNull GoulashButton removeButton) {
    this.rootView = rootView;
    this.settingsForm = settingsForm;
    this.saveButton = saveButton;
    this.removeButton = removeButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogEditAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogEditAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot stays false, so bind always gets the layout root. Adding to parent happens
    // separately and needs parent to be non-null.
    View root = inflater.inflate(R.layout.dialog_edit_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogEditAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Found as a plain View, then handed to SettingsFormBinding.bind, which checks the form's
      // own children.
      id = R.id.settings_form;
      View settingsFormView = ViewBindings.findChildViewById(rootView, id);
      if (settingsFormView == null) {
        break missingId;
      }
      // If a child inside the form is missing, this throws from SettingsFormBinding before
      // save_button and remove_button are looked up.
      SettingsFormBinding settingsForm = SettingsFormBinding.bind(settingsFormView);

      id = R.id.save_button;
      GoulashButton saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.remove_button;
      GoulashButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      // Reached only when the form and both buttons exist. The root must be a NestedScrollView.
      return new DialogEditAddressesBinding((NestedScrollView) rootView, settingsForm, saveButton, removeButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
