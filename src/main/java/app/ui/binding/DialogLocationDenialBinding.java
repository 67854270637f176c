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

/** The views of layout/dialog_location_denial.xml. */
public final class DialogLocationDenialBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton secondaryButton;

  @NonNull
  public final GoulashButton primaryButton;

  /**
   * Both arguments are GoulashButtons, so swapping them compiles silently. Keep secondary before
   * primary, as in bind.
   */
  private DialogLocationDenialBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton secondaryButton, @NonNull GoulashButton primaryButton) {
    this.rootView = rootView;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLocationDenialBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLocationDenialBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false, so bind gets the layout root. When attachToParent is true,
    // parent must not be null.
    View root = inflater.inflate(R.layout.dialog_location_denial, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLocationDenialBinding bind(@NonNull View rootView) {
    int id;
    // secondary_button is checked before primary_button. If both are missing, only
    // secondary_button is reported.
    missingId: {
      id = R.id.secondary_button;
      GoulashButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.primary_button;
      GoulashButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      // The root is cast, not looked up. A non-LinearLayout root throws ClassCastException here.
      return new DialogLocationDenialBinding((LinearLayout) rootView, secondaryButton, primaryButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
