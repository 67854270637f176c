/*
 * Finds the six child views of a chips-and-button layout under a ConstraintLayout root and keeps
 * them as typed fields. bind looks up each id in turn and builds the binding only when every
 * lookup succeeds. Otherwise it throws an exception that names the first missing id. getRoot
 * returns the root that was passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class ChipsButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView priceView;

  @NonNull
  public final TextView countView;

  private ChipsButtonBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton button,
      @NonNull ChipGroup chipGroup, @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull TextView priceView, @NonNull TextView countView) {
    this.rootView = rootView;
    this.button = button;
    this.chipGroup = chipGroup;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.countView = countView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipsButtonBinding bind(@NonNull View rootView) {
    // id always holds the id of the lookup in progress, so after a break it names the view that
    // was not found.
    int id;
    // The labelled block lets any failed lookup jump straight to the error path below. The block
    // ends in a return, so that path is reached only through a break.
    missingId: {
      id = R.id.button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.priceView;
      TextView priceView = ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = R.id.countView;
      TextView countView = ViewBindings.findChildViewById(rootView, id);
      if (countView == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed to bind is not a ConstraintLayout.
      return new ChipsButtonBinding((ConstraintLayout) rootView, button, chipGroup, titleView,
          subtitleView, priceView, countView);
    }
    // getResourceName turns the numeric id into a readable package:id/name string. For example,
    // when button is found but chipGroup is not, the message ends in id/chipGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
