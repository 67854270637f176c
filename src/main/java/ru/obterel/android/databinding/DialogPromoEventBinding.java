package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

/** View binding for layout dialog_promo_event, in the shape AGP generates it. */
public final class DialogPromoEventBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView promoDescription;

  @NonNull
  public final RecyclerView itemsList;

  @NonNull
  public final GoulashButton checkoutButton;

  @NonNull
  public final GoulashButton retryButton;

  private DialogPromoEventBinding(@NonNull LinearLayout rootView, @NonNull TextView subtitleText, @NonNull TextView promoDescription, @NonNull RecyclerView itemsList, @NonNull GoulashButton checkoutButton, @NonNull GoulashButton retryButton) {
    this.rootView = rootView;
    this.subtitleText = subtitleText;
    this.promoDescription = promoDescription;
    this.itemsList = itemsList;
    this.checkoutButton = checkoutButton;
    this.retryButton = retryButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPromoEventBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPromoEventBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false, so parent only supplies layout parameters. Attaching is
    // done explicitly below.
    View root = inflater.inflate(R.layout.dialog_promo_event, parent, false);
    // A true attachToParent needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPromoEventBinding bind(@NonNull View rootView) {
    // After a break, id holds the first ID that was not found, in the order subtitle_text,
    // promo_description, items_list, checkout_button, retry_button.
    int id;
    missingId: {
      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.promo_description;
      TextView promoDescription = ViewBindings.findChildViewById(rootView, id);
      if (promoDescription == null) {
        break missingId;
      }

      id = R.id.items_list;
      RecyclerView itemsList = ViewBindings.findChildViewById(rootView, id);
      if (itemsList == null) {
        break missingId;
      }

      id = R.id.checkout_button;
      // checkoutButton and retryButton share a type and differ only by ID. Swapping the IDs in the
      // layout swaps the fields silently.
      GoulashButton checkoutButton = ViewBindings.findChildViewById(rootView, id);
      if (checkoutButton == null) {
        break missingId;
      }

      id = R.id.retry_button;
      GoulashButton retryButton = ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout. This cast is not checked before it runs.
      return new DialogPromoEventBinding((LinearLayout) rootView, subtitleText, promoDescription, itemsList, checkoutButton, retryButton);
    }
    // getResourceName turns the numeric ID into its "package:type/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
