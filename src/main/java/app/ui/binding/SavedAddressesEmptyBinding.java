package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/saved_addresses_empty.xml. */
public final class SavedAddressesEmptyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton emptyStateButton;

  private SavedAddressesEmptyBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton emptyStateButton) {
    this.rootView = rootView;
    this.emptyStateButton = emptyStateButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SavedAddressesEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SavedAddressesEmptyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout params for the root; addView below attaches it, so
    // attachToParent true requires a non-null parent.
    View root = inflater.inflate(R.layout.saved_addresses_empty, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * empty_state_button is the only required child and must be a GoulashButton, with the root a
   * LinearLayout. If it is absent, NullPointerException names its id; a wrong type throws
   * ClassCastException.
   */
  @NonNull
  public static SavedAddressesEmptyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.empty_state_button;
      GoulashButton emptyStateButton = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateButton == null) {
        break missingId;
      }

      return new SavedAddressesEmptyBinding((LinearLayout) rootView, emptyStateButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
