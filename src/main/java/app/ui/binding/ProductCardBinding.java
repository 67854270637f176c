/*
 * Builds a holder for a product card that contains a photo, a progress bar, a price and a title.
 * inflate creates the layout, optionally adds it to a parent, and then calls bind; bind can also
 * be called on a root the caller already has. The root must be a MaterialCardView, and the first
 * child that is absent is reported by its resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

public final class ProductCardBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView photoImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final TextView titleText;

  private ProductCardBinding(@NonNull MaterialCardView rootView, @NonNull ImageView photoImage,
      @NonNull ProgressBar progressBar, @NonNull TextView priceText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.progressBar = progressBar;
    this.priceText = priceText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  /**
   * When a parent is given and attachToParent is false, the root gets layout parameters from
   * parent but is not added, so the caller attaches it later. When attachToParent is true, parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static ProductCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131493113, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProductCardBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    // Checks run photo, progress bar, price, then title; for example, if priceText and titleText
    // are both absent, the message names priceText because it is checked first.
    missingId: {
      id = R.id.photoImage;
      ImageView photoImage = ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.priceText;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // priceText and titleText are both TextView, so their argument order must match the
      // constructor or the compiler will not notice the swap.
      return new ProductCardBinding((MaterialCardView) rootView, photoImage, progressBar, priceText,
          titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
