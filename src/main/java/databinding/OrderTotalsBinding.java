package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout order_totals, in the shape AGP generates it. */
public final class OrderTotalsBinding implements ViewBinding {
  @NonNull
  private final GridLayout rootView;

  @NonNull
  public final TextView orderTotal;

  @NonNull
  public final TextView discountTitle;

  @NonNull
  public final TextView discountValue;

  @NonNull
  public final TextView bonusesGainedTitle;

  @NonNull
  public final TextView bonusesGainedValue;

  @NonNull
  public final TextView orderTotalDiscounted;

  private OrderTotalsBinding(@NonNull GridLayout rootView,
      @NonNull TextView orderTotal,
      @NonNull TextView discountTitle,
      @NonNull TextView discountValue,
      @NonNull TextView bonusesGainedTitle,
      @NonNull TextView bonusesGainedValue,
      @NonNull TextView orderTotalDiscounted) {
    this.rootView = rootView;
    this.orderTotal = orderTotal;
    this.discountTitle = discountTitle;
    this.discountValue = discountValue;
    this.bonusesGainedTitle = bonusesGainedTitle;
    this.bonusesGainedValue = bonusesGainedValue;
    this.orderTotalDiscounted = orderTotalDiscounted;
  }

  @Override
  @NonNull
  public GridLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OrderTotalsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OrderTotalsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.order_totals, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OrderTotalsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.order_total;
      TextView orderTotal = ViewBindings.findChildViewById(rootView, id);
      if (orderTotal == null) {
        break missingId;
      }

      id = R.id.discount_title;
      TextView discountTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountTitle == null) {
        break missingId;
      }

      id = R.id.discount_value;
      TextView discountValue = ViewBindings.findChildViewById(rootView, id);
      if (discountValue == null) {
        break missingId;
      }

      id = R.id.bonuses_gained_title;
      TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedTitle == null) {
        break missingId;
      }

      id = R.id.bonuses_gained_value;
      TextView bonusesGainedValue = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedValue == null) {
        break missingId;
      }

      id = R.id.order_total_discounted;
      TextView orderTotalDiscounted = ViewBindings.findChildViewById(rootView, id);
      if (orderTotalDiscounted == null) {
        break missingId;
      }

      return new OrderTotalsBinding((GridLayout) rootView, orderTotal, discountTitle, discountValue, bonusesGainedTitle, bonusesGainedValue, orderTotalDiscounted);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
