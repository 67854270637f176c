package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_recommended, in the shape AGP generates it. */
public final class ItemRecommendedBinding implements ViewBinding {
  /**
   * Every field is assigned once in the private constructor, which bind only reaches after all six
   * child views are found, so none of them is ever null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productPhoto;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ImageButton removeButton;

  @NonNull
  public final TextView productQuantity;

  @NonNull
  public final ImageButton addButton;

  private ItemRecommendedBinding(@NonNull LinearLayout rootView, @NonNull ImageView productPhoto, @NonNull TextView productTitle, @NonNull TextView productPrice, @NonNull ImageButton removeButton, @NonNull TextView productQuantity, @NonNull ImageButton addButton) {
    this.rootView = rootView;
    this.productPhoto = productPhoto;
    this.productTitle = productTitle;
    this.productPrice = productPrice;
    this.removeButton = removeButton;
    this.productQuantity = productQuantity;
    this.addButton = addButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecommendedBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_recommended, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecommendedBinding bind(@NonNull View rootView) {
    // id always holds the ID of the latest lookup, so after a break it names the first view that
    // is absent. The lookup order decides which ID is reported when several are missing.
    int id;
    missingId: {
      id = R.id.product_photo;
      ImageView productPhoto = ViewBindings.findChildViewById(rootView, id);
      if (productPhoto == null) {
        break missingId;
      }

      id = R.id.product_title;
      TextView productTitle = ViewBindings.findChildViewById(rootView, id);
      if (productTitle == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      id = R.id.remove_button;
      ImageButton removeButton = ViewBindings.findChildViewById(rootView, id);
      if (removeButton == null) {
        break missingId;
      }

      id = R.id.product_quantity;
      TextView productQuantity = ViewBindings.findChildViewById(rootView, id);
      if (productQuantity == null) {
        break missingId;
      }

      id = R.id.add_button;
      ImageButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout's root is no longer a LinearLayout.
      return new ItemRecommendedBinding((LinearLayout) rootView, productPhoto, productTitle, productPrice, removeButton, productQuantity, addButton);
    }
    // Only reached through a break. Turns the numeric ID into its resource name, such as
    // package:id/add_button, for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
