/*
 * Wraps a ConstraintLayout holding a button, a ChipGroup and a TextView, found by id in bind.
 * Lookups run in the order button, chip_group, title_text. The first one that returns null stops
 * the rest and causes a NullPointerException naming that id, so a binding is only built when all
 * three exist.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DialogFilterDepartmentsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final ChipGroup chipGroup;

  /**
   * Filled from the view with id title_text, not an id named title.
   */
  @NonNull
  public final TextView title;

  private DialogFilterDepartmentsBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton button,
      @NonNull ChipGroup chipGroup, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.chipGroup = chipGroup;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Expects an already inflated root; this class offers no way to inflate one, so the caller
   * creates the view tree.
   */
  @NonNull
  public static DialogFilterDepartmentsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chip_group;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException when the root is not a ConstraintLayout.
      return new DialogFilterDepartmentsBinding((ConstraintLayout) rootView, button, chipGroup, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
