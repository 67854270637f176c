package ru.obterel.android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.view.component.MaterialNumberPicker;
import ru.obterel.android.view.component.design_system.GoulashButton;

/**
 * Root view: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class ComponentDateTimePickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final FrameLayout datePickerErrorLayout;

  @NonNull
  public final MaterialNumberPicker picker;

  @NonNull
  public final AppCompatTextView datePickerDateBefore;

  @NonNull
  public final AppCompatTextView datePickerDateAfter;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final MaterialNumberPicker secondPicker;

  @NonNull
  public final LinearLayout carouselTrack;

  @NonNull
  public final MaterialNumberPicker thirdPicker;

  @NonNull
  public final ProgressBar datePickerProgress;

  @NonNull
  public final ConstraintLayout datePickerLayout;

  /**
   * Only bind calls this constructor, and it passes the same ConstraintLayout as both root and
   * datePickerLayout. Nothing here checks that the two match.
   */
  private ComponentDateTimePickerBinding(@NonNull final ConstraintLayout root,
      @NonNull final GoulashButton button, @NonNull final FrameLayout datePickerErrorLayout,
      @NonNull final MaterialNumberPicker picker, @NonNull final AppCompatTextView datePickerDateBefore,
      @NonNull final AppCompatTextView datePickerDateAfter, @NonNull final LinearLayout dotsContainer,
      @NonNull final MaterialNumberPicker secondPicker, @NonNull final LinearLayout carouselTrack,
      @NonNull final MaterialNumberPicker thirdPicker, @NonNull final ProgressBar datePickerProgress,
      @NonNull final ConstraintLayout datePickerLayout) {
    this.root = root;
    this.button = button;
    this.datePickerErrorLayout = datePickerErrorLayout;
    this.picker = picker;
    this.datePickerDateBefore = datePickerDateBefore;
    this.datePickerDateAfter = datePickerDateAfter;
    this.dotsContainer = dotsContainer;
    this.secondPicker = secondPicker;
    this.carouselTrack = carouselTrack;
    this.thirdPicker = thirdPicker;
    this.datePickerProgress = datePickerProgress;
    this.datePickerLayout = datePickerLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * This binding has no inflate(); callers must supply a view whose layout already contains every
   * id below.
   */
  @NonNull
  public static ComponentDateTimePickerBinding bind(@NonNull final View root) {
    // id always holds the last id tried, so the message after the block names the first view that
    // was not found.
    int id;
    missingId: {
      // These ids are numeric literals rather than R.id constants. They match only while the views
      // in the supplied layout carry exactly these values. Any other value makes the lookup return
      // null, and bind throws.
      id = 2131296704;
      final GoulashButton button = ViewBindings.findChildViewById(root, id);
      if (button == null) {
        break missingId;
      }

      id = 2131296757;
      final FrameLayout datePickerErrorLayout = ViewBindings.findChildViewById(root, id);
      if (datePickerErrorLayout == null) {
        break missingId;
      }

      id = 2131296759;
      final MaterialNumberPicker picker = ViewBindings.findChildViewById(root, id);
      if (picker == null) {
        break missingId;
      }

      id = 2131296760;
      final AppCompatTextView datePickerDateBefore = ViewBindings.findChildViewById(root, id);
      if (datePickerDateBefore == null) {
        break missingId;
      }

      id = 2131296761;
      final AppCompatTextView datePickerDateAfter = ViewBindings.findChildViewById(root, id);
      if (datePickerDateAfter == null) {
        break missingId;
      }

      id = 2131296762;
      final LinearLayout dotsContainer = ViewBindings.findChildViewById(root, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = 2131296763;
      final MaterialNumberPicker secondPicker = ViewBindings.findChildViewById(root, id);
      if (secondPicker == null) {
        break missingId;
      }

      // This id is looked up out of numeric order; only the first missing view in this order is
      // reported.
      id = 2131296756;
      final LinearLayout carouselTrack = ViewBindings.findChildViewById(root, id);
      if (carouselTrack == null) {
        break missingId;
      }

      id = 2131296764;
      final MaterialNumberPicker thirdPicker = ViewBindings.findChildViewById(root, id);
      if (thirdPicker == null) {
        break missingId;
      }

      id = 2131296765;
      final ProgressBar datePickerProgress = ViewBindings.findChildViewById(root, id);
      if (datePickerProgress == null) {
        break missingId;
      }

      // The root serves as both getRoot() and the datePickerLayout field, so the two always refer to the
      // same ConstraintLayout.
      final ConstraintLayout datePickerLayout = (ConstraintLayout) root;

      // The ConstraintLayout cast comes only after all ten lookups. A root of another type
      // therefore fails with ClassCastException, not with the missing-id message.
      return new ComponentDateTimePickerBinding(datePickerLayout, button, datePickerErrorLayout, picker, datePickerDateBefore,
          datePickerDateAfter, dotsContainer, secondPicker, carouselTrack, thirdPicker, datePickerProgress,
          datePickerLayout);
    }
    // getResourceName turns the numeric id back into a name for the message. An id with no
    // resource behind it throws Resources.NotFoundException instead of the NullPointerException
    // below.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
