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

/**
 * Binding for a merged grid-card layout whose root is the parent view it was merged into.
 */
public final class CardGridBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final MaterialCardView card;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final ShapeableImageView shapeImage;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final FrameLayout thirdFrame;

  @NonNull
  public final TextView titleText;

  private CardGridBinding(@NonNull View rootView, @NonNull MaterialCardView card,
      @NonNull FrameLayout firstFrame, @NonNull TextView fourthText, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull TextView secondText, @NonNull FrameLayout secondFrame,
      @NonNull ShapeableImageView shapeImage, @NonNull TextView thirdText,
      @NonNull FrameLayout thirdFrame, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.card = card;
    this.firstFrame = firstFrame;
    this.fourthText = fourthText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.secondText = secondText;
    this.secondFrame = secondFrame;
    this.shapeImage = shapeImage;
    this.thirdText = thirdText;
    this.thirdFrame = thirdFrame;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * The parent is required because the layout's views are merged straight into it.
   */
  @SuppressWarnings("ConstantConditions")
  @NonNull
  public static CardGridBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaching during inflation leaves the merged children under parent, so bind must search
    // parent.
    inflater.inflate(2131493049, parent);
    return bind(parent);
  }

  /**
   * Eleven required views; the first one missing in ascending ID order stops the lookup and is
   * named in the exception.
   */
  @NonNull
  public static CardGridBinding bind(@NonNull View rootView) {
    // Stops at the first required child view that is missing.
    int id;
    missingId: {
      id = 2131296595;
      MaterialCardView card = ViewBindings.findChildViewById(rootView, id);
      if (card == null) {
        break missingId;
      }

      id = 2131296734;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131296736;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = 2131296737;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = 2131297071;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = 2131297076;
      ShapeableImageView shapeImage = ViewBindings.findChildViewById(rootView, id);
      if (shapeImage == null) {
        break missingId;
      }

      id = 2131297255;
      ImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131297297;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = 2131297437;
      ImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131297448;
      FrameLayout thirdFrame = ViewBindings.findChildViewById(rootView, id);
      if (thirdFrame == null) {
        break missingId;
      }

      id = 2131297449;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      // No cast is done here, so any View type can act as the root.
      return new CardGridBinding(rootView, card, firstFrame, fourthText, iconOne, iconTwo,
          secondText, secondFrame, shapeImage, thirdText, thirdFrame, titleText);
    }
    // id holds the last ID tried, which is the one whose lookup returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
