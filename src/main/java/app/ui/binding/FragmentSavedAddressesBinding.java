package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** The views of layout/fragment_saved_addresses.xml. */
public final class FragmentSavedAddressesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashToolbar toolbarTitle;

  @NonNull
  public final RecyclerView addresses;

  /**
   * Binding for the include with ID R.id.included.
   */
  @NonNull
  public final SavedAddressesEmptyBinding included;

  /**
   * Binding for the include with ID R.id.included2.
   */
  @NonNull
  public final ProgressOverlayBinding included2;

  private FragmentSavedAddressesBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashToolbar toolbarTitle, @NonNull RecyclerView addresses, @NonNull SavedAddressesEmptyBinding included, @NonNull ProgressOverlayBinding included2) {
    this.rootView = rootView;
    this.toolbarTitle = toolbarTitle;
    this.addresses = addresses;
    this.included = included;
    this.included2 = included2;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSavedAddressesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSavedAddressesBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToRoot false, so parent only provides layout params. Passing true with a
    // null parent throws below.
    View root = inflater.inflate(R.layout.fragment_saved_addresses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks toolbar_title, addresses, included and included2 in that order; the first missing one
   * is named in the exception.
   */
  @NonNull
  public static FragmentSavedAddressesBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.toolbar_title;
      GoulashToolbar toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      id = R.id.addresses;
      RecyclerView addresses = ViewBindings.findChildViewById(rootView, id);
      if (addresses == null) {
        break missingId;
      }

      id = R.id.included;
      View includedView = ViewBindings.findChildViewById(rootView, id);
      if (includedView == null) {
        break missingId;
      }
      // A missing view inside the included layout throws from here, before included2 is looked up.
      SavedAddressesEmptyBinding included = SavedAddressesEmptyBinding.bind(includedView);

      id = R.id.included2;
      View included2View = ViewBindings.findChildViewById(rootView, id);
      if (included2View == null) {
        break missingId;
      }
      ProgressOverlayBinding included2 = ProgressOverlayBinding.bind(included2View);

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentSavedAddressesBinding((ConstraintLayout) rootView, toolbarTitle, addresses, included, included2);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
