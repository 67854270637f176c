/*
 * Holds typed references to the views of the product_rating layout: a barrier, an image, five
 * progress bars, five rating bars and six labels. Unlike inflate methods that add a separate root,
 * inflate here puts the layout's views straight into the caller's parent and binds that parent. So
 * the binding's root is the parent itself, and lookups cover all of its children. bind finds
 * eighteen views by id in a fixed order, and a missing one raises a NullPointerException naming
 * its id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ProductRatingBinding implements ViewBinding {
  /**
   * Typed as plain View because it can be any container passed in, including the parent used by
   * inflate.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final Barrier barrier;

  /**
   * Filled from the view with id menu, not an id named after this field.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressOne;

  @NonNull
  public final ProgressBar progressTwo;

  @NonNull
  public final ProgressBar progressThree;

  @NonNull
  public final ProgressBar progressFour;

  @NonNull
  public final ProgressBar progressFive;

  @NonNull
  public final RatingBar ratingOne;

  @NonNull
  public final RatingBar ratingTwo;

  @NonNull
  public final RatingBar ratingThree;

  @NonNull
  public final RatingBar ratingFour;

  @NonNull
  public final RatingBar ratingFive;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelFive;

  @NonNull
  public final TextView labelSix;

  /**
   * Private; only bind creates instances, after all eighteen lookups have returned non-null views.
   */
  private ProductRatingBinding(@NonNull View rootView, @NonNull Barrier barrier,
      @NonNull ImageView imageView, @NonNull ProgressBar progressOne,
      @NonNull ProgressBar progressTwo, @NonNull ProgressBar progressThree,
      @NonNull ProgressBar progressFour, @NonNull ProgressBar progressFive,
      @NonNull RatingBar ratingOne, @NonNull RatingBar ratingTwo, @NonNull RatingBar ratingThree,
      @NonNull RatingBar ratingFour, @NonNull RatingBar ratingFive, @NonNull TextView labelOne,
      @NonNull TextView labelTwo, @NonNull TextView labelThree, @NonNull TextView labelFour,
      @NonNull TextView labelFive, @NonNull TextView labelSix) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.imageView = imageView;
    this.progressOne = progressOne;
    this.progressTwo = progressTwo;
    this.progressThree = progressThree;
    this.progressFour = progressFour;
    this.progressFive = progressFive;
    this.ratingOne = ratingOne;
    this.ratingTwo = ratingTwo;
    this.ratingThree = ratingThree;
    this.ratingFour = ratingFour;
    this.ratingFive = ratingFive;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.labelSix = labelSix;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Unlike bindings that cast their root, this one keeps rootView as a View, so any view type is
   * accepted as the root.
   */
  @NonNull
  public static ProductRatingBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error below.
    int id;
    // The first missing view in lookup order is the one reported: with progressTwo and labelSix
    // both absent, the message names progressTwo.
    missingId: {
      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      // The field imageView comes from the id menu; changing either name must keep this pairing.
      id = R.id.menu;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.progressOne;
      ProgressBar progressOne = ViewBindings.findChildViewById(rootView, id);
      if (progressOne == null) {
        break missingId;
      }

      id = R.id.progressTwo;
      ProgressBar progressTwo = ViewBindings.findChildViewById(rootView, id);
      if (progressTwo == null) {
        break missingId;
      }

      id = R.id.progressThree;
      ProgressBar progressThree = ViewBindings.findChildViewById(rootView, id);
      if (progressThree == null) {
        break missingId;
      }

      id = R.id.progressFour;
      ProgressBar progressFour = ViewBindings.findChildViewById(rootView, id);
      if (progressFour == null) {
        break missingId;
      }

      id = R.id.progressFive;
      ProgressBar progressFive = ViewBindings.findChildViewById(rootView, id);
      if (progressFive == null) {
        break missingId;
      }

      id = R.id.ratingOne;
      RatingBar ratingOne = ViewBindings.findChildViewById(rootView, id);
      if (ratingOne == null) {
        break missingId;
      }

      id = R.id.ratingTwo;
      RatingBar ratingTwo = ViewBindings.findChildViewById(rootView, id);
      if (ratingTwo == null) {
        break missingId;
      }

      id = R.id.ratingThree;
      RatingBar ratingThree = ViewBindings.findChildViewById(rootView, id);
      if (ratingThree == null) {
        break missingId;
      }

      id = R.id.ratingFour;
      RatingBar ratingFour = ViewBindings.findChildViewById(rootView, id);
      if (ratingFour == null) {
        break missingId;
      }

      id = R.id.ratingFive;
      RatingBar ratingFive = ViewBindings.findChildViewById(rootView, id);
      if (ratingFive == null) {
        break missingId;
      }

      id = R.id.labelOne;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.labelTwo;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.labelThree;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.labelFour;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.labelFive;
      TextView labelFive = ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.labelSix;
      TextView labelSix = ViewBindings.findChildViewById(rootView, id);
      if (labelSix == null) {
        break missingId;
      }

      // rootView is stored uncast, matching the View-typed field.
      return new ProductRatingBinding(rootView, barrier, imageView, progressOne, progressTwo,
          progressThree, progressFour, progressFive, ratingOne, ratingTwo, ratingThree, ratingFour,
          ratingFive, labelOne, labelTwo, labelThree, labelFour, labelFive, labelSix);
    }
    // id holds the value set just before the failed lookup, and this line turns it into a resource
    // name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  /**
   * There is no attach flag: the views always end up inside parent.
   */
  @NonNull
  public static ProductRatingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit guard despite @NonNull, so a null parent fails with the message "parent" before any
    // inflation.
    if (parent == null) {
      throw new NullPointerException("parent");
    }

    // The two-argument inflate with a non-null parent attaches the inflated views to parent;
    // calling this twice on one parent adds them twice.
    inflater.inflate(R.layout.product_rating, parent);

    // Binds parent rather than the value inflate returned, so lookups search every child of
    // parent, not just the new ones.
    return bind(parent);
  }
}
