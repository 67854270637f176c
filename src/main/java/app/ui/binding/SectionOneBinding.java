package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout section_one, in the shape AGP generates it. */
public final class SectionOneBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout toCatalogLayout;

  @NonNull
  public final GoulashButton toCatalogButton;

  private SectionOneBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout toCatalogLayout,
      @NonNull GoulashButton toCatalogButton) {
    this.rootView = rootView;
    this.toCatalogLayout = toCatalogLayout;
    this.toCatalogButton = toCatalogButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SectionOneBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated with the parent for its layout params but never attached here;
    // attaching happens below, only when asked.
    View root = inflater.inflate(R.layout.section_one, parent, false);
    if (attachToParent) {
      // With attachToParent true a null parent throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SectionOneBinding bind(@NonNull View rootView) {
    // id keeps the last id looked up, so the error after the block names the first view that was
    // missing.
    int id;
    missingId: {
      id = R.id.to_catalog_layout;
      LinearLayout toCatalogLayout = ViewBindings.findChildViewById(rootView, id);
      if (toCatalogLayout == null) {
        break missingId;
      }

      id = R.id.to_catalog_button;
      GoulashButton toCatalogButton = ViewBindings.findChildViewById(rootView, id);
      if (toCatalogButton == null) {
        break missingId;
      }

      // The root must be a FrameLayout; any other root throws ClassCastException.
      return new SectionOneBinding((FrameLayout) rootView, toCatalogLayout, toCatalogButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
