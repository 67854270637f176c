package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_cart_additional, in the shape AGP generates it. */
public final class FragmentCartAdditionalBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashToolbar toolbarUser;

  @NonNull
  public final GoulashToolbar toolbarForced;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final MaterialCardView bottomCard;

  @NonNull
  public final GoulashButton firstButton;

  @NonNull
  public final GoulashButton secondButton;

  @NonNull
  public final GoulashButton thirdButton;

  private FragmentCartAdditionalBinding(@NonNull LinearLayout rootView, @NonNull GoulashToolbar toolbarUser, @NonNull GoulashToolbar toolbarForced, @NonNull NestedScrollView scrollView, @NonNull TextView titleText, @NonNull RecyclerView recyclerView, @NonNull MaterialCardView bottomCard, @NonNull GoulashButton firstButton, @NonNull GoulashButton secondButton, @NonNull GoulashButton thirdButton) {
    this.rootView = rootView;
    this.toolbarUser = toolbarUser;
    this.toolbarForced = toolbarForced;
    this.scrollView = scrollView;
    this.titleText = titleText;
    this.recyclerView = recyclerView;
    this.bottomCard = bottomCard;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartAdditionalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartAdditionalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater only uses parent for layout params; the returned root is always the inflated
    // LinearLayout, and attaching happens below.
    View root = inflater.inflate(R.layout.fragment_cart_additional, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartAdditionalBinding bind(@NonNull View rootView) {
    int id;
    // Every view is required; the search stops at the first missing one and reports only that id.
    missingId: {
      // Both toolbars must exist in the layout, so a variant of the layout with only one of them
      // fails to bind.
      id = R.id.toolbar_user;
      GoulashToolbar toolbarUser = ViewBindings.findChildViewById(rootView, id);
      if (toolbarUser == null) {
        break missingId;
      }

      id = R.id.toolbar_forced;
      GoulashToolbar toolbarForced = ViewBindings.findChildViewById(rootView, id);
      if (toolbarForced == null) {
        break missingId;
      }

      id = R.id.scroll_view;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.bottom_card;
      MaterialCardView bottomCard = ViewBindings.findChildViewById(rootView, id);
      if (bottomCard == null) {
        break missingId;
      }

      // The three buttons are looked up by distinct ids; reordering them in the XML does not
      // change which field each lands in.
      id = R.id.first_button;
      GoulashButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      GoulashButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.third_button;
      GoulashButton thirdButton = ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new FragmentCartAdditionalBinding((LinearLayout) rootView, toolbarUser, toolbarForced, scrollView, titleText, recyclerView, bottomCard, firstButton, secondButton, thirdButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
