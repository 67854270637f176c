/*
 * Exposes the children of a ConstraintLayout: a MaterialCardView, a ShapeableImageView, a
 * RecyclerView and two TextViews. The caller passes an already inflated root to bind, which
 * fetches each child by ID. At the first absent child it throws a NullPointerException naming that
 * child; otherwise it returns a single holder whose fields never change. getRoot returns the root
 * cast to ConstraintLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final RecyclerView recycler;

  private CardRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull MaterialCardView card,
      @NonNull TextView firstText, @NonNull ShapeableImageView shapeImage,
      @NonNull TextView secondText, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.card = card;
    this.firstText = firstText;
    this.shapeImage = shapeImage;
    this.secondText = secondText;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardRecyclerBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // Each view found stays in a local until every lookup succeeds, so a failure partway through
      // leaves no partial binding.
      id = 2131296595;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131297113;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = 2131297604;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131298005;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131298085;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // Lookups ran card, shapeImage, recycler, firstText, secondText, but the constructor takes
      // card, firstText, shapeImage, secondText, recycler. The two TextViews are the pair whose
      // order the type checker cannot catch.
      return new CardRecyclerBinding((ConstraintLayout) rootView, card, firstText, shapeImage,
          secondText, recycler);
    }
    // For example, a layout without the recycler breaks out with id 2131297604, and the message
    // carries that ID's resource name; getResourceName throws Resources.NotFoundException if the
    // ID is unknown to rootView's resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
