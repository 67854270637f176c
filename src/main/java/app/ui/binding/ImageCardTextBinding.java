/*
 * Builds and binds a ConstraintLayout that holds a MaterialCardView, an AppCompatImageView, an
 * AppCompatTextView and a plain TextView. inflate creates the tree from its layout resource,
 * attaches it to parent only when asked, and passes the new root to bind. bind can also be called
 * directly on a root inflated elsewhere. In both paths all four children must be present, or a
 * NullPointerException names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageCardTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final TextView secondText;

  private ImageCardTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull MaterialCardView card, @NonNull AppCompatImageView image,
      @NonNull AppCompatTextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.card = card;
    this.image = image;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageCardTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent still lets the inflater create layout parameters for the root, while false
    // postpones adding it; with a null parent, the root gets no parameters derived from a parent.
    View root = inflater.inflate(2131493127, parent, false);
    // A true value requires a non-null parent; when false, parent may be null and the caller adds
    // the root later.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageCardTextBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The card is looked up last even though it is the constructor's first view argument, so
      // when image and card are both absent the image's ID is reported.
      id = 2131297149;
      AppCompatImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131297151;
      AppCompatTextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297152;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297155;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      // The cast assumes the inflated root is a ConstraintLayout; a different root type passes
      // every lookup and then fails here with ClassCastException.
      return new ImageCardTextBinding((ConstraintLayout) rootView, card, image, firstText,
          secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
