/*
 * Holds typed references to the views of the promo_event_card layout, whose root is a
 * LinearLayout. The inflate overloads all lead into the three-argument form, which inflates the
 * layout, optionally adds it to a parent and hands the new view to bind. bind looks up every
 * required child by its id. It either builds an immutable binding or throws NullPointerException
 * naming the first id it could not find, so a caller never receives a binding with a null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout promo_event_card, in the shape AGP generates it. */
public final class CardBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same view bind received, cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final FrameLayout discountTypeView;

  @NonNull
  public final TextView label;

  @NonNull
  public final LinearLayout giftTypeView;

  @NonNull
  public final FrameLayout cardView;

  @NonNull
  public final ImageView imageCard;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView subtract;

  @NonNull
  public final TextView discount;

  @NonNull
  public final Button changePromoBtn;

  @NonNull
  public final TextView unselectedGiftTypeView;

  /**
   * Only bind calls this, after it has found every child, so every reference passed in is
   * non-null; the argument order must match the call at the end of bind.
   */
  private CardBinding(@NonNull LinearLayout rootView, @NonNull View divider, @NonNull TextView subtitleText, @NonNull TextView priceText, @NonNull FrameLayout discountTypeView, @NonNull TextView label, @NonNull LinearLayout giftTypeView, @NonNull FrameLayout cardView, @NonNull ImageView imageCard, @NonNull TextView contentText, @NonNull TextView subtract, @NonNull TextView discount, @NonNull Button changePromoBtn, @NonNull TextView unselectedGiftTypeView) {
    this.rootView = rootView;
    this.divider = divider;
    this.subtitleText = subtitleText;
    this.priceText = priceText;
    this.discountTypeView = discountTypeView;
    this.label = label;
    this.giftTypeView = giftTypeView;
    this.cardView = cardView;
    this.imageCard = imageCard;
    this.contentText = contentText;
    this.subtract = subtract;
    this.discount = discount;
    this.changePromoBtn = changePromoBtn;
    this.unselectedGiftTypeView = unselectedGiftTypeView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and no attach, so the inflated root gets no layout params from a parent
    // and the caller must add it to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false even when a parent is given: the parent still supplies
    // layout params for the root, and attaching is done separately so the returned view is the
    // layout root rather than the parent. When attachToParent is true, parent must be non-null
    // because addView is called on it.
    View root = inflater.inflate(R.layout.promo_event_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /** Inflates the card's views into [parent] (the PromoEventCard itself) and binds them. */
  @NonNull
  public static CardBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    return inflate(inflater, parent, true);
  }

  @NonNull
  public static CardBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress; after a break it still names the view that was not
    // found, and the code after the labeled block turns it into the error message.
    int id;
    missingId: {
      // Each lookup breaks out of missingId as soon as it returns null, so later ids are not
      // searched; for example, if divider is present but subtitle_text is absent, id stays at
      // R.id.subtitle_text and that name is reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.discount_type_view;
      FrameLayout discountTypeView = ViewBindings.findChildViewById(rootView, id);
      if (discountTypeView == null) {
        break missingId;
      }

      id = R.id.label;
      TextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      id = R.id.gift_type_view;
      LinearLayout giftTypeView = ViewBindings.findChildViewById(rootView, id);
      if (giftTypeView == null) {
        break missingId;
      }

      id = R.id.card_view;
      FrameLayout cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.image_card;
      ImageView imageCard = ViewBindings.findChildViewById(rootView, id);
      if (imageCard == null) {
        break missingId;
      }

      id = R.id.content_text;
      TextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.subtract;
      TextView subtract = ViewBindings.findChildViewById(rootView, id);
      if (subtract == null) {
        break missingId;
      }

      id = R.id.discount;
      TextView discount = ViewBindings.findChildViewById(rootView, id);
      if (discount == null) {
        break missingId;
      }

      id = R.id.change_promo_btn;
      Button changePromoBtn = ViewBindings.findChildViewById(rootView, id);
      if (changePromoBtn == null) {
        break missingId;
      }

      id = R.id.unselected_gift_type_view;
      TextView unselectedGiftTypeView = ViewBindings.findChildViewById(rootView, id);
      if (unselectedGiftTypeView == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast throws ClassCastException if
      // rootView is not a LinearLayout.
      return new CardBinding((LinearLayout) rootView, divider, subtitleText, priceText, discountTypeView, label, giftTypeView, cardView, imageCard, contentText, subtract, discount, changePromoBtn, unselectedGiftTypeView);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
