package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.obterel.android.R;

/** View binding for layout product_detail, in the shape AGP generates it. */
public final class ProductDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView badgeText;

  @NonNull
  public final TextView productMods;

  @NonNull
  public final TextView productWeight;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView oldPriceText;

  @NonNull
  public final TextView productDiscount;

  @NonNull
  public final MaterialButton primaryButton;

  @NonNull
  public final MaterialButton secondaryButton;

  /**
   * Parameter order matches the lookup order in bind. Six views are TextView and two are
   * MaterialButton, so a reordered argument still compiles and binds the wrong view.
   */
  private ProductDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView image,
      @NonNull TextView badgeText,
      @NonNull TextView productMods,
      @NonNull TextView productWeight,
      @NonNull TextView titleText,
      @NonNull TextView oldPriceText,
      @NonNull TextView productDiscount,
      @NonNull MaterialButton primaryButton,
      @NonNull MaterialButton secondaryButton) {
    this.rootView = rootView;
    this.image = image;
    this.badgeText = badgeText;
    this.productMods = productMods;
    this.productWeight = productWeight;
    this.titleText = titleText;
    this.oldPriceText = oldPriceText;
    this.productDiscount = productDiscount;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProductDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the parent shape the root's layout params
    // without adding it. addView below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.product_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up nine children in field order and returns only when all exist. The first missing one
   * ends the search and is named in the NullPointerException, so later missing views go unreported
   * until it is present.
   */
  @NonNull
  public static ProductDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = R.id.badge_text;
      TextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = R.id.product_mods;
      TextView productMods = ViewBindings.findChildViewById(rootView, id);
      if (productMods == null) {
        break missingId;
      }

      id = R.id.product_weight;
      TextView productWeight = ViewBindings.findChildViewById(rootView, id);
      if (productWeight == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.old_price_text;
      TextView oldPriceText = ViewBindings.findChildViewById(rootView, id);
      if (oldPriceText == null) {
        break missingId;
      }

      id = R.id.product_discount;
      TextView productDiscount = ViewBindings.findChildViewById(rootView, id);
      if (productDiscount == null) {
        break missingId;
      }

      id = R.id.primary_button;
      MaterialButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      MaterialButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout. The cast runs last, so a layout that both lacks a
      // child and has the wrong root reports the missing child.
      return new ProductDetailBinding((ConstraintLayout) rootView, image, badgeText, productMods, productWeight, titleText, oldPriceText, productDiscount, primaryButton, secondaryButton);
    }
    // getResourceName throws Resources.NotFoundException for an id these resources do not know,
    // which would surface in place of this message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
