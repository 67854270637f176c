package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/**
 * View binding of the checkout confirmation screen (CartConfirmationFragment): toolbar, loading shimmer, the address, time and payment rows, email, compensation, totals and the confirm button
 * (layout fragment_cart_confirmation.xml, in the shape AGP generates it).
 */
public final class FragmentCartConfirmationBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final LayoutChatLoadingBinding sectionHeader;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final TextView addressSelection;

  @NonNull
  public final TextView addressSelectionSubtitle;

  @NonNull
  public final TextView timeSelection;

  @NonNull
  public final TextView timeSelectionSubtitle;

  @NonNull
  public final TextView paymentSelection;

  @NonNull
  public final TextView paymentSelectionSubtitle;

  @NonNull
  public final GoulashInputLayout emailET;

  @NonNull
  public final TextView cartPayByCompensation;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView actionLabel;

  @NonNull
  public final TextView detailOne;

  @NonNull
  public final TextView detailThree;

  @NonNull
  public final TextView discountSizeTitle;

  @NonNull
  public final TextView discountSize;

  @NonNull
  public final LinearLayout paymentBonusesContainer;

  @NonNull
  public final TextView bonusesGainedTitle;

  @NonNull
  public final TextView bonusesGained;

  @NonNull
  public final TextView bonusesLoseTitle;

  @NonNull
  public final TextView bonusesLose;

  @NonNull
  public final FrameLayout submitLayout;

  @NonNull
  public final GoulashButton confirmButton;

  @NonNull
  public final LayoutProgressBinding priceBlock;

  private FragmentCartConfirmationBinding(@NonNull FrameLayout rootView, @NonNull GoulashToolbar toolbar, @NonNull LayoutChatLoadingBinding sectionHeader, @NonNull NestedScrollView scrollView, @NonNull LinearLayout linearContainer, @NonNull TextView addressSelection, @NonNull TextView addressSelectionSubtitle, @NonNull TextView timeSelection, @NonNull TextView timeSelectionSubtitle, @NonNull TextView paymentSelection, @NonNull TextView paymentSelectionSubtitle, @NonNull GoulashInputLayout emailET, @NonNull TextView cartPayByCompensation, @NonNull LinearLayout cntrPaidDelivery, @NonNull TextView actionLabel, @NonNull TextView detailOne, @NonNull TextView detailThree, @NonNull TextView discountSizeTitle, @NonNull TextView discountSize, @NonNull LinearLayout paymentBonusesContainer, @NonNull TextView bonusesGainedTitle, @NonNull TextView bonusesGained, @NonNull TextView bonusesLoseTitle, @NonNull TextView bonusesLose, @NonNull FrameLayout submitLayout, @NonNull GoulashButton confirmButton, @NonNull LayoutProgressBinding priceBlock) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.sectionHeader = sectionHeader;
    this.scrollView = scrollView;
    this.linearContainer = linearContainer;
    this.addressSelection = addressSelection;
    this.addressSelectionSubtitle = addressSelectionSubtitle;
    this.timeSelection = timeSelection;
    this.timeSelectionSubtitle = timeSelectionSubtitle;
    this.paymentSelection = paymentSelection;
    this.paymentSelectionSubtitle = paymentSelectionSubtitle;
    this.emailET = emailET;
    this.cartPayByCompensation = cartPayByCompensation;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.actionLabel = actionLabel;
    this.detailOne = detailOne;
    this.detailThree = detailThree;
    this.discountSizeTitle = discountSizeTitle;
    this.discountSize = discountSize;
    this.paymentBonusesContainer = paymentBonusesContainer;
    this.bonusesGainedTitle = bonusesGainedTitle;
    this.bonusesGained = bonusesGained;
    this.bonusesLoseTitle = bonusesLoseTitle;
    this.bonusesLose = bonusesLose;
    this.submitLayout = submitLayout;
    this.confirmButton = confirmButton;
    this.priceBlock = priceBlock;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartConfirmationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartConfirmationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the inflater only takes layout params from parent; the inflated
    // FrameLayout is what gets bound.
    View root = inflater.inflate(R.layout.fragment_cart_confirmation, parent, false);
    // parent must be non-null when attachToParent is true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCartConfirmationBinding bind(@NonNull View rootView) {
    int id;
    // All twenty-six lookups are required and run in this order; the first missing one ends the
    // search, so fixing it may reveal the next missing id on the following run.
    missingId: {
      // Ids in this layout are camelCase, so R.id.scrollView here and R.id.scroll_view in other
      // layouts are separate ids; renaming an id in the XML changes the R field this code refers
      // to.
      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.sectionHeader;
      // The include is located as a plain View because its root type belongs to the included
      // layout, not to this one.
      View sectionHeaderView = ViewBindings.findChildViewById(rootView, id);
      if (sectionHeaderView == null) {
        break missingId;
      }
      // LayoutChatLoadingBinding.bind resolves the include's own children and can throw with an id
      // from that layout instead of one from this list.
      LayoutChatLoadingBinding sectionHeader = LayoutChatLoadingBinding.bind(sectionHeaderView);

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.linearContainer;
      LinearLayout linearContainer = ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.addressSelection;
      TextView addressSelection = ViewBindings.findChildViewById(rootView, id);
      if (addressSelection == null) {
        break missingId;
      }

      id = R.id.addressSelectionSubtitle;
      TextView addressSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (addressSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.timeSelection;
      TextView timeSelection = ViewBindings.findChildViewById(rootView, id);
      if (timeSelection == null) {
        break missingId;
      }

      id = R.id.timeSelectionSubtitle;
      TextView timeSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (timeSelectionSubtitle == null) {
        break missingId;
      }

      id = R.id.paymentSelection;
      TextView paymentSelection = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelection == null) {
        break missingId;
      }

      id = R.id.paymentSelectionSubtitle;
      TextView paymentSelectionSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentSelectionSubtitle == null) {
        break missingId;
      }

      // emailET is typed as GoulashInputLayout, so the view under this id must be that class or a
      // subclass.
      id = R.id.emailET;
      GoulashInputLayout emailET = ViewBindings.findChildViewById(rootView, id);
      if (emailET == null) {
        break missingId;
      }

      id = R.id.cartPayByCompensation;
      TextView cartPayByCompensation = ViewBindings.findChildViewById(rootView, id);
      if (cartPayByCompensation == null) {
        break missingId;
      }

      id = R.id.cntrPaidDelivery;
      LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cntrPaidDelivery == null) {
        break missingId;
      }

      id = R.id.actionLabel;
      TextView actionLabel = ViewBindings.findChildViewById(rootView, id);
      if (actionLabel == null) {
        break missingId;
      }

      id = R.id.detailOne;
      TextView detailOne = ViewBindings.findChildViewById(rootView, id);
      if (detailOne == null) {
        break missingId;
      }

      id = R.id.detailThree;
      TextView detailThree = ViewBindings.findChildViewById(rootView, id);
      if (detailThree == null) {
        break missingId;
      }

      id = R.id.discountSizeTitle;
      TextView discountSizeTitle = ViewBindings.findChildViewById(rootView, id);
      if (discountSizeTitle == null) {
        break missingId;
      }

      id = R.id.discountSize;
      TextView discountSize = ViewBindings.findChildViewById(rootView, id);
      if (discountSize == null) {
        break missingId;
      }

      id = R.id.paymentBonusesContainer;
      LinearLayout paymentBonusesContainer = ViewBindings.findChildViewById(rootView, id);
      if (paymentBonusesContainer == null) {
        break missingId;
      }

      id = R.id.bonusesGainedTitle;
      TextView bonusesGainedTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGainedTitle == null) {
        break missingId;
      }

      id = R.id.bonusesGained;
      TextView bonusesGained = ViewBindings.findChildViewById(rootView, id);
      if (bonusesGained == null) {
        break missingId;
      }

      id = R.id.bonusesLoseTitle;
      TextView bonusesLoseTitle = ViewBindings.findChildViewById(rootView, id);
      if (bonusesLoseTitle == null) {
        break missingId;
      }

      id = R.id.bonusesLose;
      TextView bonusesLose = ViewBindings.findChildViewById(rootView, id);
      if (bonusesLose == null) {
        break missingId;
      }

      id = R.id.submitLayout;
      FrameLayout submitLayout = ViewBindings.findChildViewById(rootView, id);
      if (submitLayout == null) {
        break missingId;
      }

      id = R.id.confirmButton;
      GoulashButton confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = R.id.priceBlock;
      // Like sectionHeader, the include is found as a plain View and bound by its own binding.
      View priceBlockView = ViewBindings.findChildViewById(rootView, id);
      if (priceBlockView == null) {
        break missingId;
      }
      // LayoutProgressBinding.bind runs last, after every other view was found; a failure inside
      // it is reported with an id from the included layout.
      LayoutProgressBinding priceBlock = LayoutProgressBinding.bind(priceBlockView);

      // The cast throws ClassCastException if the layout root is not a FrameLayout.
      return new FragmentCartConfirmationBinding((FrameLayout) rootView, toolbar, sectionHeader, scrollView, linearContainer, addressSelection, addressSelectionSubtitle, timeSelection, timeSelectionSubtitle, paymentSelection, paymentSelectionSubtitle, emailET, cartPayByCompensation, cntrPaidDelivery, actionLabel, detailOne, detailThree, discountSizeTitle, discountSize, paymentBonusesContainer, bonusesGainedTitle, bonusesGained, bonusesLoseTitle, bonusesLose, submitLayout, confirmButton, priceBlock);
    }
    // getResourceName gives the package:type/entry form, e.g.
    // "ru.obterel.android:id/confirmButton" when the confirm button is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
