package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout item_saved_card, in the shape AGP generates it. */
public final class ItemSavedCardBinding implements ViewBinding {
  /**
   * All four fields are set once, after bind has found every child, so none is ever null.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RadioButton defaultCard;

  @NonNull
  public final TextView cardMask;

  @NonNull
  public final TextView deleteCard;

  private ItemSavedCardBinding(@NonNull LinearLayout rootView,
      @NonNull RadioButton defaultCard,
      @NonNull TextView cardMask,
      @NonNull TextView deleteCard) {
    this.rootView = rootView;
    this.defaultCard = defaultCard;
    this.cardMask = cardMask;
    this.deleteCard = deleteCard;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSavedCardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_saved_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSavedCardBinding bind(@NonNull View rootView) {
    // id tracks the most recent lookup, so the exception names the first of default_card,
    // card_mask and delete_card that is absent.
    int id;
    missingId: {
      id = R.id.default_card;
      RadioButton defaultCard = ViewBindings.findChildViewById(rootView, id);
      if (defaultCard == null) {
        break missingId;
      }

      id = R.id.card_mask;
      TextView cardMask = ViewBindings.findChildViewById(rootView, id);
      if (cardMask == null) {
        break missingId;
      }

      id = R.id.delete_card;
      TextView deleteCard = ViewBindings.findChildViewById(rootView, id);
      if (deleteCard == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a LinearLayout.
      return new ItemSavedCardBinding((LinearLayout) rootView, defaultCard, cardMask, deleteCard);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
