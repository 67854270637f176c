package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for the merge layout design_system_goulash_catalog_cart_button, in the shape AGP generates it. */
public final class DesignSystemGoulashCatalogCartButtonBinding implements ViewBinding {
  /**
   * For this merge layout the root is the parent that the views were inflated into, not a view of
   * the layout itself. That is why it is held as a plain View.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView icCart;

  @NonNull
  public final ProgressBar paymentProgress;

  @NonNull
  public final TextView tvCount;

  @NonNull
  public final TextView tvMinimumAmount;

  @NonNull
  public final TextView tvToCart;

  @NonNull
  public final TextView tvTotalAmount;

  private DesignSystemGoulashCatalogCartButtonBinding(@NonNull View rootView, @NonNull ImageView icCart,
      @NonNull ProgressBar paymentProgress, @NonNull TextView tvCount, @NonNull TextView tvMinimumAmount,
      @NonNull TextView tvToCart, @NonNull TextView tvTotalAmount) {
    this.rootView = rootView;
    this.icCart = icCart;
    this.paymentProgress = paymentProgress;
    this.tvCount = tvCount;
    this.tvMinimumAmount = tvMinimumAmount;
    this.tvToCart = tvToCart;
    this.tvTotalAmount = tvTotalAmount;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DesignSystemGoulashCatalogCartButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A merge layout can only be inflated into an existing parent. A null parent is refused here,
    // before inflation, with the argument name as the message.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching places the merged children directly inside parent. The return value is ignored,
    // and parent itself is what gets bound.
    inflater.inflate(R.layout.design_system_goulash_catalog_cart_button, parent);
    return bind(parent);
  }

  /**
   * rootView must be the view that directly holds the merged children, which is the parent used by
   * inflate.
   */
  @NonNull
  public static DesignSystemGoulashCatalogCartButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ic_cart;
      ImageView icCart = ViewBindings.findChildViewById(rootView, id);
      if (icCart == null) {
        break missingId;
      }
      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }
      id = R.id.tv_count;
      TextView tvCount = ViewBindings.findChildViewById(rootView, id);
      if (tvCount == null) {
        break missingId;
      }
      id = R.id.tv_minimum_amount;
      TextView tvMinimumAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvMinimumAmount == null) {
        break missingId;
      }
      id = R.id.tv_to_cart;
      TextView tvToCart = ViewBindings.findChildViewById(rootView, id);
      if (tvToCart == null) {
        break missingId;
      }
      id = R.id.tv_total_amount;
      TextView tvTotalAmount = ViewBindings.findChildViewById(rootView, id);
      if (tvTotalAmount == null) {
        break missingId;
      }
      // There is no cast here, so any view type that contains all six ids can serve as the root.
      return new DesignSystemGoulashCatalogCartButtonBinding(rootView, icCart, paymentProgress, tvCount,
          tvMinimumAmount, tvToCart, tvTotalAmount);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
