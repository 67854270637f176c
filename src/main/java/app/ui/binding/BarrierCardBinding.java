/*
 * Holds typed references to the views of one card layout whose root is a ConstraintLayout, so
 * callers reach each child without repeated lookups. inflate builds the layout and hands its root
 * to bind; bind looks up each of the fourteen required children by resource id in a fixed order.
 * It builds the holder only when every lookup succeeds, and otherwise throws an exception naming
 * the first id that was not found. All fields are final and set once in the private constructor,
 * so every reference on an instance is non-null and stays tied to the view tree it was bound from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashSwitch;
import ru.obterel.android.view.component.design_system.GoulashTag;

/**
 * Root view: androidx.constraintlayout.widget.ConstraintLayout
 */
public final class BarrierCardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which the ViewBinding interface requires; it is
   * the same object that was passed to bind.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GoulashButton btnChooseGifts;

  @NonNull
  public final GoulashButton btnChangeQuantity;

  @NonNull
  public final FrameLayout cntrPhoto;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final GoulashSwitch switcher;

  @NonNull
  public final GoulashTag tagRewardDescription;

  @NonNull
  public final GoulashTag tagProductsCount;

  @NonNull
  public final TextView tvDescription;

  @NonNull
  public final TextView footer;

  @NonNull
  public final TextView tvGiftMultiply;

  @NonNull
  public final TextView tvGiftSingle;

  /**
   * Private, so instances come only from bind, which has already checked that every argument is
   * non-null.
   */
  private BarrierCardBinding(@NonNull final ConstraintLayout root, @NonNull final Barrier barrier,
      @NonNull final GoulashButton btnChooseGifts, @NonNull final GoulashButton btnChangeQuantity,
      @NonNull final FrameLayout cntrPhoto, @NonNull final MaterialCardView card,
      @NonNull final Guideline guideline, @NonNull final ShapeableImageView image,
      @NonNull final GoulashSwitch switcher, @NonNull final GoulashTag tagRewardDescription,
      @NonNull final GoulashTag tagProductsCount, @NonNull final TextView tvDescription,
      @NonNull final TextView footer, @NonNull final TextView tvGiftMultiply,
      @NonNull final TextView tvGiftSingle) {
    this.root = root;
    this.barrier = barrier;
    this.btnChooseGifts = btnChooseGifts;
    this.btnChangeQuantity = btnChangeQuantity;
    this.cntrPhoto = cntrPhoto;
    this.card = card;
    this.guideline = guideline;
    this.image = image;
    this.switcher = switcher;
    this.tagRewardDescription = tagRewardDescription;
    this.tagProductsCount = tagProductsCount;
    this.tvDescription = tvDescription;
    this.footer = footer;
    this.tvGiftMultiply = tvGiftMultiply;
    this.tvGiftSingle = tvGiftSingle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  /**
   * Inflates with attachToRoot set to false, so the inflater returns the card's own root rather
   * than parent, while parent can still supply layout parameters. When attachToParent is true, the
   * root is added afterwards, and this step needs a non-null parent.
   */
  @NonNull
  public static BarrierCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(2131493141, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs on the new root in both cases. A layout that lacks a required id therefore fails
    // here, even if the root has already been added to parent.
    return bind(root);
  }

  /**
   * The labeled block works as an early exit: each failed lookup breaks straight to the error path
   * below. id always holds the id of the lookup that was just attempted.
   */
  @NonNull
  public static BarrierCardBinding bind(@NonNull final View root) {
    int id;
    // Example: if barrier is found but btnChooseGifts is not, the break leaves id at the button's
    // id, so the message names that view and the remaining twelve ids are never looked up.
    missingId: {
      id = 2131296425;
      // findChildViewById searches the views below root and returns null, rather than throwing,
      // when none of them has the id.
      final Barrier barrier = ViewBindings.findChildViewById(root, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296497;
      final GoulashButton btnChooseGifts = ViewBindings.findChildViewById(root, id);
      if (btnChooseGifts == null) {
        break missingId;
      }

      id = 2131296498;
      final GoulashButton btnChangeQuantity = ViewBindings.findChildViewById(root, id);
      if (btnChangeQuantity == null) {
        break missingId;
      }

      id = 2131296676;
      final FrameLayout cntrPhoto = ViewBindings.findChildViewById(root, id);
      if (cntrPhoto == null) {
        break missingId;
      }

      id = 2131296677;
      final MaterialCardView card = ViewBindings.findChildViewById(root, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296985;
      final Guideline guideline = ViewBindings.findChildViewById(root, id);
      if (guideline == null) {
        break missingId;
      }

      id = 2131297115;
      final ShapeableImageView image = ViewBindings.findChildViewById(root, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297814;
      final GoulashSwitch switcher = ViewBindings.findChildViewById(root, id);
      if (switcher == null) {
        break missingId;
      }

      id = 2131297832;
      final GoulashTag tagRewardDescription = ViewBindings.findChildViewById(root, id);
      if (tagRewardDescription == null) {
        break missingId;
      }

      id = 2131297833;
      final GoulashTag tagProductsCount = ViewBindings.findChildViewById(root, id);
      if (tagProductsCount == null) {
        break missingId;
      }

      id = 2131298021;
      final TextView tvDescription = ViewBindings.findChildViewById(root, id);
      if (tvDescription == null) {
        break missingId;
      }

      id = 2131298033;
      final TextView footer = ViewBindings.findChildViewById(root, id);
      if (footer == null) {
        break missingId;
      }

      id = 2131298034;
      final TextView tvGiftMultiply = ViewBindings.findChildViewById(root, id);
      if (tvGiftMultiply == null) {
        break missingId;
      }

      id = 2131298085;
      final TextView tvGiftSingle = ViewBindings.findChildViewById(root, id);
      if (tvGiftSingle == null) {
        break missingId;
      }

      // The cast runs only after all fourteen lookups succeed. A root that is not a
      // ConstraintLayout fails here with ClassCastException rather than with the missing-id
      // message.
      return new BarrierCardBinding((ConstraintLayout) root, barrier, btnChooseGifts,
          btnChangeQuantity, cntrPhoto, card, guideline, image, switcher, tagRewardDescription, tagProductsCount, tvDescription,
          footer, tvGiftMultiply, tvGiftSingle);
    }
    // getResourceName turns the numeric id into its full resource name, so the message identifies
    // the view in the layout.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
