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

/** View binding for layout item_cart_line, in the shape AGP generates it. */
public final class ItemCartLineBinding implements ViewBinding {
  /**
   * Binding for item_cart_line. It has eight required children, and bind throws rather than leave
   * any field null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView cartItemPhoto;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final ImageButton minusButton;

  @NonNull
  public final TextView itemQuantity;

  @NonNull
  public final ImageButton plusButton;

  private ItemCartLineBinding(@NonNull LinearLayout rootView, @NonNull ImageView cartItemPhoto, @NonNull TextView subtitleText, @NonNull TextView titleText, @NonNull TextView counterText, @NonNull TextView badgeText, @NonNull ImageButton minusButton, @NonNull TextView itemQuantity, @NonNull ImageButton plusButton) {
    this.rootView = rootView;
    this.cartItemPhoto = cartItemPhoto;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
    this.counterText = counterText;
    this.badgeText = badgeText;
    this.minusButton = minusButton;
    this.itemQuantity = itemQuantity;
    this.plusButton = plusButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * With no parent the inflated root gets no LayoutParams, so whoever attaches it must set them.
   */
  @NonNull
  public static ItemCartLineBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemCartLineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here, so bind always sees the inflated root even when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.item_cart_line, parent, false);
    // A true flag with a null parent throws when addView is called.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartLineBinding bind(@NonNull View rootView) {
    // Lookups follow the constructor's argument order: photo, subtitle, title, counter, badge,
    // minus, quantity, plus. The first absent one stops the block, and its ID stays in id for the
    // message.
    int id;
    missingId: {
      id = R.id.cart_item_photo;
      ImageView cartItemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (cartItemPhoto == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.counter_text;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      // minus_button and plus_button are also used in item_additional_product. The search is
      // limited to this rootView, so only this row's buttons are bound.
      id = R.id.minus_button;
      ImageButton minusButton = ViewBindings.findChildViewById(rootView, id);
      if (minusButton == null) {
        break missingId;
      }

      id = R.id.item_quantity;
      TextView itemQuantity = ViewBindings.findChildViewById(rootView, id);
      if (itemQuantity == null) {
        break missingId;
      }

      id = R.id.plus_button;
      ImageButton plusButton = ViewBindings.findChildViewById(rootView, id);
      if (plusButton == null) {
        break missingId;
      }

      // ClassCastException here means the root of item_cart_line is not a LinearLayout.
      return new ItemCartLineBinding((LinearLayout) rootView, cartItemPhoto, subtitleText, titleText, counterText, badgeText, minusButton, itemQuantity, plusButton);
    }
    // Resolves the ID to its resource name, so the error identifies the exact view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
