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

/** View binding for layout item_cart_gift, in the shape AGP generates it. */
public final class ItemCartGiftBinding implements ViewBinding {
  /**
   * Binding for item_cart_gift, with a photo and a title under a LinearLayout root.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView giftPhoto;

  @NonNull
  public final TextView giftTitle;

  private ItemCartGiftBinding(@NonNull LinearLayout rootView, @NonNull ImageView giftPhoto, @NonNull TextView giftTitle) {
    this.rootView = rootView;
    this.giftPhoto = giftPhoto;
    this.giftTitle = giftTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemCartGiftBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent for the addView call.
   */
  @NonNull
  public static ItemCartGiftBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_cart_gift, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemCartGiftBinding bind(@NonNull View rootView) {
    // If both views are absent, only gift_photo is reported, because it is checked first.
    int id;
    missingId: {
      id = R.id.gift_photo;
      ImageView giftPhoto = ViewBindings.findChildViewById(rootView, id);
      if (giftPhoto == null) {
        break missingId;
      }

      id = R.id.gift_title;
      TextView giftTitle = ViewBindings.findChildViewById(rootView, id);
      if (giftTitle == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails with ClassCastException instead of the
      // missing-view message.
      return new ItemCartGiftBinding((LinearLayout) rootView, giftPhoto, giftTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
