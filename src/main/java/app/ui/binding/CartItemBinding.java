package app.ui.binding;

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

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;

/**
 * Binding of layout/cart_item: one item of a combo group as a card (photo, title, rating, weight,
 * composition, nutrients per 100 g that the weight label unfolds, and the select button).
 */
public final class CartItemBinding implements ViewBinding {
  @NonNull
  private final MaterialCardView rootView;

  @NonNull
  public final ImageView itemPhoto;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView ratingText;

  @NonNull
  public final TextView itemWeight;

  @NonNull
  public final TextView compositionText;

  @NonNull
  public final LinearLayout nutrientsLayout;

  @NonNull
  public final TextView fatsText;

  @NonNull
  public final TextView proteinsText;

  @NonNull
  public final TextView carbohydratesText;

  @NonNull
  public final TextView caloriesText;

  @NonNull
  public final MaterialButton selectButton;

  private CartItemBinding(@NonNull MaterialCardView rootView, @NonNull ImageView itemPhoto, @NonNull TextView titleText, @NonNull TextView ratingText, @NonNull TextView itemWeight, @NonNull TextView compositionText, @NonNull LinearLayout nutrientsLayout, @NonNull TextView fatsText, @NonNull TextView proteinsText, @NonNull TextView carbohydratesText, @NonNull TextView caloriesText, @NonNull MaterialButton selectButton) {
    this.rootView = rootView;
    this.itemPhoto = itemPhoto;
    this.titleText = titleText;
    this.ratingText = ratingText;
    this.itemWeight = itemWeight;
    this.compositionText = compositionText;
    this.nutrientsLayout = nutrientsLayout;
    this.fatsText = fatsText;
    this.proteinsText = proteinsText;
    this.carbohydratesText = carbohydratesText;
    this.caloriesText = caloriesText;
    this.selectButton = selectButton;
  }

  @Override
  @NonNull
  public MaterialCardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes from cart_item get no LayoutParams. Pass the
    // container when the card goes into a list.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CartItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach false makes inflate return the card itself, not parent, while a non-null parent still
    // supplies the LayoutParams. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.cart_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CartItemBinding bind(@NonNull View rootView) {
    int id;
    // The first view not found ends the block. id still holds its id, which names it in the
    // exception.
    missingId: {
      id = R.id.itemPhoto;
      ImageView itemPhoto = ViewBindings.findChildViewById(rootView, id);
      if (itemPhoto == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.ratingText;
      TextView ratingText = ViewBindings.findChildViewById(rootView, id);
      if (ratingText == null) {
        break missingId;
      }

      id = R.id.itemWeight;
      TextView itemWeight = ViewBindings.findChildViewById(rootView, id);
      if (itemWeight == null) {
        break missingId;
      }

      id = R.id.compositionText;
      TextView compositionText = ViewBindings.findChildViewById(rootView, id);
      if (compositionText == null) {
        break missingId;
      }

      id = R.id.nutrientsLayout;
      // nutrientsLayout and the four nutrient texts are each searched from rootView. The texts
      // need not sit inside nutrientsLayout for bind to succeed. The order only decides which
      // missing id is reported.
      LinearLayout nutrientsLayout = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsLayout == null) {
        break missingId;
      }

      id = R.id.fatsText;
      TextView fatsText = ViewBindings.findChildViewById(rootView, id);
      if (fatsText == null) {
        break missingId;
      }

      id = R.id.proteinsText;
      TextView proteinsText = ViewBindings.findChildViewById(rootView, id);
      if (proteinsText == null) {
        break missingId;
      }

      id = R.id.carbohydratesText;
      TextView carbohydratesText = ViewBindings.findChildViewById(rootView, id);
      if (carbohydratesText == null) {
        break missingId;
      }

      id = R.id.caloriesText;
      TextView caloriesText = ViewBindings.findChildViewById(rootView, id);
      if (caloriesText == null) {
        break missingId;
      }

      id = R.id.selectButton;
      MaterialButton selectButton = ViewBindings.findChildViewById(rootView, id);
      if (selectButton == null) {
        break missingId;
      }

      // ClassCastException if the root of cart_item is not a MaterialCardView. This is reached
      // only after all eleven views are found.
      return new CartItemBinding((MaterialCardView) rootView, itemPhoto, titleText, ratingText, itemWeight, compositionText, nutrientsLayout, fatsText, proteinsText, carbohydratesText, caloriesText, selectButton);
    }
    // getResourceName gives the package-qualified name, e.g. ru.obterel.android:id/selectButton,
    // so the message tells which child is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
