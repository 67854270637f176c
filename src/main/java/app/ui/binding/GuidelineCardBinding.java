/*
 * Wraps a ConstraintLayout card layout: a MaterialCardView, a Guideline, a ShapeableImageView, a
 * title text and four further TextViews. bind resolves the eight children by ID in ascending ID
 * order and hands them to the private constructor. If any is missing, it throws a
 * NullPointerException naming the first one. The binding holds only final references, so reading a
 * field gives the view's current state, not a snapshot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GuidelineCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  /**
   * A Guideline is a ConstraintLayout positioning helper; keeping it here gives callers a handle
   * to it alongside the views it positions.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView titleText;

  private GuidelineCardBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull Guideline guideline, @NonNull ShapeableImageView shapeImage,
      @NonNull TextView firstText, @NonNull TextView fourthText, @NonNull TextView secondText,
      @NonNull TextView thirdText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.guideline = guideline;
    this.shapeImage = shapeImage;
    this.firstText = firstText;
    this.fourthText = fourthText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuidelineCardBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296595;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // titleText is resolved second, right after the card, so a layout missing both titleText and
      // firstText reports the titleText ID.
      id = 2131296900;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296986;
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297113;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = 2131297899;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      // The same ID serves as firstText in CardRecyclerBinding; reuse across layouts works because
      // each lookup searches only this root's tree.
      id = 2131298005;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131298038;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131298058;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // Five TextView arguments follow one another as firstText, fourthText, secondText,
      // thirdText, titleText; the constructor assigns fields by position, so this call must keep
      // that exact order.
      return new GuidelineCardBinding((ConstraintLayout) rootView, card, guideline, shapeImage,
          firstText, fourthText, secondText, thirdText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
