package app.ui.binding;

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
public final class NumberPickerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final GoulashButton picker2;

  @NonNull
  public final FrameLayout pickerStart;

  @NonNull
  public final MaterialNumberPicker pickerEnd;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayout dotsContainer;

  @NonNull
  public final MaterialNumberPicker pickerEnd2;

  @NonNull
  public final LinearLayout carouselTrack;

  @NonNull
  public final MaterialNumberPicker pickerOverlay;

  @NonNull
  public final ProgressBar recyclerIcon;

  @NonNull
  public final ConstraintLayout picker;

  private NumberPickerBinding(@NonNull final ConstraintLayout root,
      @NonNull final GoulashButton picker2, @NonNull final FrameLayout pickerStart,
      @NonNull final MaterialNumberPicker pickerEnd, @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView subtitleText, @NonNull final LinearLayout dotsContainer,
      @NonNull final MaterialNumberPicker pickerEnd2, @NonNull final LinearLayout carouselTrack,
      @NonNull final MaterialNumberPicker pickerOverlay, @NonNull final ProgressBar recyclerIcon,
      @NonNull final ConstraintLayout picker) {
    this.root = root;
    this.picker2 = picker2;
    this.pickerStart = pickerStart;
    this.pickerEnd = pickerEnd;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dotsContainer = dotsContainer;
    this.pickerEnd2 = pickerEnd2;
    this.carouselTrack = carouselTrack;
    this.pickerOverlay = pickerOverlay;
    this.recyclerIcon = recyclerIcon;
    this.picker = picker;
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
  public static NumberPickerBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      id = 2131296704;
      final GoulashButton picker2 = ViewBindings.findChildViewById(root, id);
      if (picker2 == null) {
        break missingId;
      }

      id = 2131296757;
      final FrameLayout pickerStart = ViewBindings.findChildViewById(root, id);
      if (pickerStart == null) {
        break missingId;
      }

      id = 2131296759;
      final MaterialNumberPicker pickerEnd = ViewBindings.findChildViewById(root, id);
      if (pickerEnd == null) {
        break missingId;
      }

      id = 2131296760;
      final AppCompatTextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296761;
      final AppCompatTextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131296762;
      final LinearLayout dotsContainer = ViewBindings.findChildViewById(root, id);
      if (dotsContainer == null) {
        break missingId;
      }

      id = 2131296763;
      final MaterialNumberPicker pickerEnd2 = ViewBindings.findChildViewById(root, id);
      if (pickerEnd2 == null) {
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
      final MaterialNumberPicker pickerOverlay = ViewBindings.findChildViewById(root, id);
      if (pickerOverlay == null) {
        break missingId;
      }

      id = 2131296765;
      final ProgressBar recyclerIcon = ViewBindings.findChildViewById(root, id);
      if (recyclerIcon == null) {
        break missingId;
      }

      // The root serves as both getRoot() and the picker field, so the two always refer to the
      // same ConstraintLayout.
      final ConstraintLayout picker = (ConstraintLayout) root;

      return new NumberPickerBinding(picker, picker2, pickerStart, pickerEnd, titleText,
          subtitleText, dotsContainer, pickerEnd2, carouselTrack, pickerOverlay, recyclerIcon,
          picker);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
