/*
 * Binds a cart-change dialog with a count text, a chip group, an apply button, a hint and a title
 * under a ConstraintLayout root. bind resolves each child by ID and throws naming the first
 * missing one; otherwise it builds the binding through the private constructor.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.ChipGroup;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Instances come only from bind.
 */
public final class DialogCartChangeRedesignBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton applyButton;

  /**
   * A Material ChipGroup found under R.id.chipGroup.
   */
  @NonNull
  public final ChipGroup chipGroup;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView hintText;

  /**
   * Filled from R.id.filterTitleText, not an ID named after the field.
   */
  @NonNull
  public final TextView titleText;

  private DialogCartChangeRedesignBinding(@NonNull final ConstraintLayout rootView,
      @NonNull final GoulashButton applyButton, @NonNull final ChipGroup chipGroup,
      @NonNull final TextView countText, @NonNull final TextView hintText,
      @NonNull final TextView titleText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.chipGroup = chipGroup;
    this.countText = countText;
    this.hintText = hintText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Lookup order is countText, chipGroup, applyButton, hintText, filterTitleText. If chipGroup and
   * hintText are both missing, the message names chipGroup.
   */
  @NonNull
  public static DialogCartChangeRedesignBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.chipGroup;
      ChipGroup chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }

      id = R.id.applyButton;
      GoulashButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.filterTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The root cast to ConstraintLayout runs only after all five lookups succeed.
      return new DialogCartChangeRedesignBinding((ConstraintLayout) rootView, applyButton, chipGroup,
          countText, hintText, titleText);
    }
    // The id variable holds the last ID tried, which is the one that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
