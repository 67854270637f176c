package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/department_content.xml. */
public final class DepartmentContentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final ChipGroup cgTags;

  private DepartmentContentBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton button, @NonNull TextView tvAddress, @NonNull TextView tvDistance, @NonNull TextView tvWorkTime, @NonNull TextView tvDescription, @NonNull ChipGroup cgTags) {
    this.rootView = rootView;
    this.button = button;
    this.tvAddress = tvAddress;
    this.tvDistance = tvDistance;
    this.tvWorkTime = tvWorkTime;
    this.tvDescription = tvDescription;
    this.cgTags = cgTags;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentContentBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentContentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the LinearLayout root itself, not parent, while parent still supplies
    // the LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.department_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentContentBinding bind(@NonNull View rootView) {
    int id;
    // Six lookups run from button to cg_tags. The first that returns null ends the block with id
    // still set to it.
    missingId: {
      id = R.id.button;
      // findChildViewById searches only below rootView and returns null when rootView is not a
      // ViewGroup. Such a root is reported as missing button.
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_address;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView tvDescription = ViewBindings.findChildViewById(rootView, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = R.id.cg_tags;
      ChipGroup cgTags = ViewBindings.findChildViewById(rootView, id);
      if (cgTags == null) {
        break missingId;
      }

      // ClassCastException if the root of department_content is not a LinearLayout.
      return new DepartmentContentBinding((LinearLayout) rootView, button, tvAddress, tvDistance, tvWorkTime, tvDescription, cgTags);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
