package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_order_product, in the shape AGP generates it. */
public final class ItemOrderProductBinding implements ViewBinding {
  /**
   * Binding for item_order_product. It has a photo and four TextViews under a LinearLayout root,
   * and bind throws if any is absent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView productPhoto;

  @NonNull
  public final TextView productName;

  @NonNull
  public final TextView productModifiers;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final TextView productPrice;

  private ItemOrderProductBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView productPhoto,
      @NonNull TextView productName,
      @NonNull TextView productModifiers,
      @NonNull TextView productCount,
      @NonNull TextView productPrice) {
    this.rootView = rootView;
    this.productPhoto = productPhoto;
    this.productName = productName;
    this.productModifiers = productModifiers;
    this.productCount = productCount;
    this.productPrice = productPrice;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Convenience overload with a null parent. The root then gets no LayoutParams from its layout_
   * attributes.
   */
  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemOrderProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps root pointing at the layout's own top view, which bind
    // requires.
    View root = inflater.inflate(R.layout.item_order_product, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemOrderProductBinding bind(@NonNull View rootView) {
    // Checked in the order photo, name, modifiers, count, price. The first null exits with its ID
    // still in id.
    int id;
    missingId: {
      id = R.id.product_photo;
      ImageView productPhoto = ViewBindings.findChildViewById(rootView, id);
      if (productPhoto == null) {
        break missingId;
      }

      id = R.id.product_name;
      TextView productName = ViewBindings.findChildViewById(rootView, id);
      if (productName == null) {
        break missingId;
      }

      id = R.id.product_modifiers;
      TextView productModifiers = ViewBindings.findChildViewById(rootView, id);
      if (productModifiers == null) {
        break missingId;
      }

      // product_count and product_price are also used in item_additional_product. The lookup stays
      // inside this rootView, so each row binds only its own views.
      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.product_price;
      TextView productPrice = ViewBindings.findChildViewById(rootView, id);
      if (productPrice == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here rather than the
      // missing-view error.
      return new ItemOrderProductBinding((LinearLayout) rootView, productPhoto, productName, productModifiers, productCount, productPrice);
    }
    // Resolves the kept ID to a resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
