/*
 * Binds a grid card made of a MaterialCardView, name and price texts, plus and minus ImageViews, a
 * ShapeableImageView, and two count texts held in separate FrameLayout containers. Unlike bindings
 * that own their root, inflate adds the layout's content straight into the given parent and then
 * binds the parent itself, so rootView and getRoot are the caller's ViewGroup. bind checks eleven
 * child IDs in order and throws for the first one that is absent. The constructor runs only when
 * all eleven are present, so no partial binding ever exists.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.imageview.ShapeableImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardGridBinding implements ViewBinding {
  /**
   * Typed as plain View because inflate passes the caller's parent as root, and its concrete type
   * is not fixed here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout countWithoutPhotoContainer;

  @NonNull
  public final TextView priceTextView;

  @NonNull
  public final ImageView minusBtn;

  @NonNull
  public final ImageView plusBtn;

  @NonNull
  public final TextView countWithoutPhotoTextView;

  @NonNull
  public final FrameLayout imageAndCountContainer;

  @NonNull
  public final ShapeableImageView imageView;

  @NonNull
  public final TextView nameTextView;

  @NonNull
  public final FrameLayout priceAndButtonsContainer;

  @NonNull
  public final TextView countOnImageTextView;

  /**
   * The parameter order differs from the lookup order in bind. The two count TextViews and the
   * three FrameLayouts share types, so misordered arguments would compile and silently trade
   * places.
   */
  private CardGridBinding(@NonNull View rootView, @NonNull MaterialCardView card,
      @NonNull FrameLayout countWithoutPhotoContainer, @NonNull TextView priceTextView, @NonNull ImageView minusBtn,
      @NonNull ImageView plusBtn, @NonNull TextView countWithoutPhotoTextView, @NonNull FrameLayout imageAndCountContainer,
      @NonNull ShapeableImageView imageView, @NonNull TextView nameTextView,
      @NonNull FrameLayout priceAndButtonsContainer, @NonNull TextView countOnImageTextView) {
    this.rootView = rootView;
    this.card = card;
    this.countWithoutPhotoContainer = countWithoutPhotoContainer;
    this.priceTextView = priceTextView;
    this.minusBtn = minusBtn;
    this.plusBtn = plusBtn;
    this.countWithoutPhotoTextView = countWithoutPhotoTextView;
    this.imageAndCountContainer = imageAndCountContainer;
    this.imageView = imageView;
    this.nameTextView = nameTextView;
    this.priceAndButtonsContainer = priceAndButtonsContainer;
    this.countOnImageTextView = countOnImageTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    // parent is required because the inflated views are attached to it and it becomes the binding
    // root, so null is rejected up front.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null root, this two-argument inflate attaches the new views to parent; its return
    // value is not needed because bind then searches parent, which now contains them.
    inflater.inflate(2131493049, parent);
    return bind(parent);
  }

  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      // The search covers all of rootView's descendants. When inflate supplied the root, a view
      // elsewhere in parent with a matching ID can therefore satisfy a lookup.
      id = 2131296595;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296734;
      TextView countOnImageTextView = ViewBindings.findChildViewById(rootView, id);
      if (countOnImageTextView == null) {
        break missingId;
      }

      id = 2131296736;
      FrameLayout countWithoutPhotoContainer = ViewBindings.findChildViewById(rootView, id);
      if (countWithoutPhotoContainer == null) {
        break missingId;
      }

      id = 2131296737;
      TextView countWithoutPhotoTextView = ViewBindings.findChildViewById(rootView, id);
      if (countWithoutPhotoTextView == null) {
        break missingId;
      }

      id = 2131297071;
      FrameLayout imageAndCountContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageAndCountContainer == null) {
        break missingId;
      }

      id = 2131297076;
      ShapeableImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = 2131297255;
      ImageView minusBtn = ViewBindings.findChildViewById(rootView, id);
      if (minusBtn == null) {
        break missingId;
      }

      id = 2131297297;
      TextView nameTextView = ViewBindings.findChildViewById(rootView, id);
      if (nameTextView == null) {
        break missingId;
      }

      id = 2131297437;
      ImageView plusBtn = ViewBindings.findChildViewById(rootView, id);
      if (plusBtn == null) {
        break missingId;
      }

      id = 2131297448;
      FrameLayout priceAndButtonsContainer = ViewBindings.findChildViewById(rootView, id);
      if (priceAndButtonsContainer == null) {
        break missingId;
      }

      id = 2131297449;
      TextView priceTextView = ViewBindings.findChildViewById(rootView, id);
      if (priceTextView == null) {
        break missingId;
      }

      // rootView is passed without a cast, so any View can serve as root, including the parent
      // handed over by inflate.
      return new CardGridBinding(rootView, card, countWithoutPhotoContainer, priceTextView, minusBtn, plusBtn,
          countWithoutPhotoTextView, imageAndCountContainer, imageView, nameTextView, priceAndButtonsContainer, countOnImageTextView);
    }
    // For example, if both card and priceTextView are absent, the card is checked first, so its ID
    // is the one reported here.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
