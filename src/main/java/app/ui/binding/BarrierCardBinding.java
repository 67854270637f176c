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
   * Every field is final and non-null once construction succeeds, because bind() throws before the
   * constructor runs if any of these views is absent.
   */
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final GoulashButton primaryButton;

  @NonNull
  public final GoulashButton secondaryButton;

  @NonNull
  public final FrameLayout card2;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShapeableImageView image;

  @NonNull
  public final GoulashSwitch toggle;

  @NonNull
  public final GoulashTag topTag;

  @NonNull
  public final GoulashTag bottomTag;

  @NonNull
  public final TextView caption;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView recyclerText;

  @NonNull
  public final TextView subtitle;

  private BarrierCardBinding(@NonNull final ConstraintLayout root, @NonNull final Barrier barrier,
      @NonNull final GoulashButton primaryButton, @NonNull final GoulashButton secondaryButton,
      @NonNull final FrameLayout card2, @NonNull final MaterialCardView card,
      @NonNull final Guideline guideline, @NonNull final ShapeableImageView image,
      @NonNull final GoulashSwitch toggle, @NonNull final GoulashTag topTag,
      @NonNull final GoulashTag bottomTag, @NonNull final TextView caption,
      @NonNull final TextView footerText, @NonNull final TextView recyclerText,
      @NonNull final TextView subtitle) {
    this.root = root;
    this.barrier = barrier;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.card2 = card2;
    this.card = card;
    this.guideline = guideline;
    this.image = image;
    this.toggle = toggle;
    this.topTag = topTag;
    this.bottomTag = bottomTag;
    this.caption = caption;
    this.footerText = footerText;
    this.recyclerText = recyclerText;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static BarrierCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating with attachToParent false keeps the inflated layout as the returned root; passing
    // true would return the parent instead and make the cast in bind() fail.
    final View root = inflater.inflate(2131493141, parent, false);
    // Attaching only when asked lets a RecyclerView adapter or a dialog add the view itself; a
    // true flag with a null parent throws here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BarrierCardBinding bind(@NonNull final View root) {
    int id;
    // A failed lookup breaks out of this labelled block with id still holding the view that was
    // not found, so the one throw below can name it.
    missingId: {
      // Lookups run in this fixed order, so when several views are missing, only the first one is
      // reported.
      id = 2131296425;
      final Barrier barrier = ViewBindings.findChildViewById(root, id);
      if (barrier == null) {
        break missingId;
      }

      id = 2131296497;
      final GoulashButton primaryButton = ViewBindings.findChildViewById(root, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = 2131296498;
      final GoulashButton secondaryButton = ViewBindings.findChildViewById(root, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = 2131296676;
      final FrameLayout card2 = ViewBindings.findChildViewById(root, id);
      if (card2 == null) {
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
      final GoulashSwitch toggle = ViewBindings.findChildViewById(root, id);
      if (toggle == null) {
        break missingId;
      }

      id = 2131297832;
      final GoulashTag topTag = ViewBindings.findChildViewById(root, id);
      if (topTag == null) {
        break missingId;
      }

      id = 2131297833;
      final GoulashTag bottomTag = ViewBindings.findChildViewById(root, id);
      if (bottomTag == null) {
        break missingId;
      }

      id = 2131298021;
      final TextView caption = ViewBindings.findChildViewById(root, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131298033;
      final TextView footerText = ViewBindings.findChildViewById(root, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131298034;
      final TextView recyclerText = ViewBindings.findChildViewById(root, id);
      if (recyclerText == null) {
        break missingId;
      }

      id = 2131298085;
      final TextView subtitle = ViewBindings.findChildViewById(root, id);
      if (subtitle == null) {
        break missingId;
      }

      // The cast assumes the inflated layout root is a ConstraintLayout; a different root type
      // throws ClassCastException, not the missing-view error.
      return new BarrierCardBinding((ConstraintLayout) root, barrier, primaryButton,
          secondaryButton, card2, card, guideline, image, toggle, topTag, bottomTag, caption,
          footerText, recyclerText, subtitle);
    }
    // The numeric id is turned back into its resource name so the message names the layout entry
    // instead of a bare integer.
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
