package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_current_order, in the shape AGP generates it. */
public final class ItemCurrentOrderBinding implements ViewBinding {
  /**
   * Binding for item_current_order. It has four TextViews under a LinearLayout root, and none may
   * be absent.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView currentOrderNumber;

  @NonNull
  public final TextView currentOrderStatus;

  @NonNull
  public final TextView currentOrderAddress;

  @NonNull
  public final TextView currentOrderTotal;

  private ItemCurrentOrderBinding(@NonNull LinearLayout rootView,
      @NonNull TextView currentOrderNumber,
      @NonNull TextView currentOrderStatus,
      @NonNull TextView currentOrderAddress,
      @NonNull TextView currentOrderTotal) {
    this.rootView = rootView;
    this.currentOrderNumber = currentOrderNumber;
    this.currentOrderStatus = currentOrderStatus;
    this.currentOrderAddress = currentOrderAddress;
    this.currentOrderTotal = currentOrderTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * The root is inflated with no parent, so it carries no LayoutParams until a container assigns
   * them.
   */
  @NonNull
  public static ItemCurrentOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCurrentOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching happens separately below, so bind receives the inflated root whether or not
    // attachToParent is set.
    View root = inflater.inflate(R.layout.item_current_order, parent, false);
    // A true flag with a null parent throws from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCurrentOrderBinding bind(@NonNull View rootView) {
    // Lookups go number, status, address, total. If several are absent, only the first in that
    // order is reported.
    int id;
    missingId: {
      id = R.id.current_order_number;
      TextView currentOrderNumber = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderNumber == null) {
        break missingId;
      }

      id = R.id.current_order_status;
      TextView currentOrderStatus = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderStatus == null) {
        break missingId;
      }

      id = R.id.current_order_address;
      TextView currentOrderAddress = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderAddress == null) {
        break missingId;
      }

      id = R.id.current_order_total;
      TextView currentOrderTotal = ViewBindings.findChildViewById(rootView, id);
      if (currentOrderTotal == null) {
        break missingId;
      }

      // Every child was found. Only a root that is not a LinearLayout can still fail, with
      // ClassCastException.
      return new ItemCurrentOrderBinding((LinearLayout) rootView, currentOrderNumber, currentOrderStatus, currentOrderAddress, currentOrderTotal);
    }
    // The error is a NullPointerException carrying the resource name of the first missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
