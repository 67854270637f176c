/*
 * Looks up the views of a dialog inside a LinearLayout root: a button, a nested LinearLayout, two
 * chips, an input layout, a slider and two labels. bind finds each child by id in the order of the
 * constructor parameters, and stops at the first one that is absent. It then throws a
 * NullPointerException naming that id, so a returned instance always has all eight children.
 */
package ru.obterel.android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.chip.Chip;
import com.google.android.material.slider.Slider;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;

public final class DialogPartialPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton applyButton;

  /**
   * A child LinearLayout that is separate from the root, which is also a LinearLayout; getRoot
   * returns the root, not this view.
   */
  @NonNull
  public final LinearLayout sheetLayout;

  @NonNull
  public final Chip priceChip;

  /**
   * Found under id ratingChip.
   */
  @NonNull
  public final Chip chipRoundVariant;

  @NonNull
  public final GoulashInputLayout searchInput;

  @NonNull
  public final Slider priceSlider;

  @NonNull
  public final TextView minLabel;

  @NonNull
  public final TextView maxLabel;

  /**
   * priceChip and chipRoundVariant share the type Chip, and minLabel and maxLabel share the type
   * TextView, so swapping either pair would compile and silently mix up the fields.
   */
  private DialogPartialPaymentBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton applyButton,
      @NonNull LinearLayout sheetLayout, @NonNull Chip priceChip, @NonNull Chip chipRoundVariant,
      @NonNull GoulashInputLayout searchInput, @NonNull Slider priceSlider,
      @NonNull TextView minLabel, @NonNull TextView maxLabel) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.sheetLayout = sheetLayout;
    this.priceChip = priceChip;
    this.chipRoundVariant = chipRoundVariant;
    this.searchInput = searchInput;
    this.priceSlider = priceSlider;
    this.minLabel = minLabel;
    this.maxLabel = maxLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPartialPaymentBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Because id is set before each lookup, if both minLabel and maxLabel are absent the message
    // names minLabel, which is checked first.
    missingId: {
      id = R.id.applyButton;
      GoulashButton applyButton = ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = R.id.sheetLayout;
      LinearLayout sheetLayout = ViewBindings.findChildViewById(rootView, id);
      if (sheetLayout == null) {
        break missingId;
      }

      id = R.id.priceChip;
      Chip priceChip = ViewBindings.findChildViewById(rootView, id);
      if (priceChip == null) {
        break missingId;
      }

      id = R.id.ratingChip;
      Chip chipRoundVariant = ViewBindings.findChildViewById(rootView, id);
      if (chipRoundVariant == null) {
        break missingId;
      }

      id = R.id.searchInput;
      GoulashInputLayout searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.priceSlider;
      Slider priceSlider = ViewBindings.findChildViewById(rootView, id);
      if (priceSlider == null) {
        break missingId;
      }

      id = R.id.minLabel;
      TextView minLabel = ViewBindings.findChildViewById(rootView, id);
      if (minLabel == null) {
        break missingId;
      }

      id = R.id.maxLabel;
      TextView maxLabel = ViewBindings.findChildViewById(rootView, id);
      if (maxLabel == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root and runs only after all eight lookups have
      // succeeded.
      return new DialogPartialPaymentBinding((LinearLayout) rootView, applyButton, sheetLayout, priceChip,
          chipRoundVariant, searchInput, priceSlider, minLabel, maxLabel);
    }
    // Converts the int id of the absent child into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
