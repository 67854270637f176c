package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.chip.ChipGroup;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** The views of layout/department_header.xml. */
public final class DepartmentHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final TextView tvWorkTime;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView tvDistance;

  @NonNull
  public final ChipGroup chipGroup;

  private DepartmentHeaderBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView, @NonNull GoulashButton button, @NonNull TextView tvWorkTime, @NonNull TextView subtitleView, @NonNull TextView tvDistance, @NonNull ChipGroup chipGroup) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.button = button;
    this.tvWorkTime = tvWorkTime;
    this.subtitleView = subtitleView;
    this.tvDistance = tvDistance;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DepartmentHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes get no LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DepartmentHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false returns the ConstraintLayout root itself, not parent, while parent still
    // supplies the LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.department_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DepartmentHeaderBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block. id still holds its id, which names it in the
    // exception.
    missingId: {
      id = R.id.title_view;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      // R.id.button, tv_work_time and tv_distance are also used by department_content. Lookups are
      // limited to this rootView, so only views below it can match.
      id = R.id.button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.tv_work_time;
      TextView tvWorkTime = ViewBindings.findChildViewById(rootView, id);
      if (tvWorkTime == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.tv_distance;
      TextView tvDistance = ViewBindings.findChildViewById(rootView, id);
      if (tvDistance == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      // ClassCastException if the root is not a ConstraintLayout. DepartmentItemBinding relies on
      // this for its included header.
      return new DepartmentHeaderBinding((ConstraintLayout) rootView, titleView, button, tvWorkTime, subtitleView, tvDistance, chipGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
