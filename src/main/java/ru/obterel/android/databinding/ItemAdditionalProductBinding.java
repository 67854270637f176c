package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_additional_product, in the shape AGP generates it. */
public final class ItemAdditionalProductBinding implements ViewBinding {
  /**
   * Binding for item_additional_product. A missing child makes bind throw, so every field is
   * non-null once bind returns.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView productTitle;

  @NonNull
  public final TextView productPrice;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final TextView productCount;

  @NonNull
  public final ImageButton plusButton;

  private ItemAdditionalProductBinding(@NonNull LinearLayout rootView, @NonNull TextView productTitle, @NonNull TextView productPrice, @NonNull ImageButton minusButton, @NonNull TextView productCount, @NonNull ImageButton plusButton) {
    this.rootView = rootView;
    this.productTitle = productTitle;
    this.productPrice = productPrice;
    this.minusButton = minusButton;
    this.productCount = productCount;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With a null parent the root's layout_ attributes produce no LayoutParams. A caller that adds
   * the root to a container later must supply them.
   */
  @NonNull
  public static ItemAdditionalProductBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdditionalProductBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflate without attaching, then attach explicitly, so bind always receives the inflated root
    // and not the parent.
    View root = inflater.inflate(R.layout.item_additional_product, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemAdditionalProductBinding bind(@NonNull View rootView) {
    // Lookups run title, price, minus, count, plus, and the first null one is the one reported.
    // Reordering them changes which ID appears in the error when several are absent.
    int id;
    missingId: {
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

      id = R.id.minus_button;
      ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.product_count;
      TextView productCount = ViewBindings.findChildViewById(rootView, id);
      if (productCount == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // The search is scoped to rootView, so same-named IDs in other inflated layouts never get
      // bound here.
      return new ItemAdditionalProductBinding((LinearLayout) rootView, productTitle, productPrice, minusButton, productCount, plusButton);
    }
    // getResourceName turns the numeric ID into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
