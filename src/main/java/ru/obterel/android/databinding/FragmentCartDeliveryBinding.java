package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_cart_delivery, in the shape AGP generates it. */
public final class FragmentCartDeliveryBinding implements ViewBinding {
  /**
   * Root is stored as the LinearLayout that bind() casts it to, and getRoot() returns it with that
   * type.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashToolbar title;

  @NonNull
  public final NestedScrollView cartScroll;

  @NonNull
  public final RecyclerView cartRecycler;

  @NonNull
  public final MaterialCardView additionalCard;

  @NonNull
  public final ChipGroup additionalGroup;

  @NonNull
  public final TextView additionalPrice;

  @NonNull
  public final RecyclerView termsRecycler;

  @NonNull
  public final TextView recommendedTitle;

  @NonNull
  public final RecyclerView recommendedRecycler;

  @NonNull
  public final LayoutDeliveryFooterBinding deliveryFooter;

  @NonNull
  public final LayoutProgressBinding progress;

  @NonNull
  public final LinearLayout paymentLayout;

  @NonNull
  public final TextView paymentTitle;

  @NonNull
  public final TextView paymentAmount;

  @NonNull
  public final ProgressBar paymentProgress;

  /**
   * Only bind() calls this, after every lookup has returned non-null. Three RecyclerViews and four
   * TextViews share types, so a swapped argument in that call would still compile.
   */
  private FragmentCartDeliveryBinding(@NonNull LinearLayout rootView, @NonNull GoulashToolbar title, @NonNull NestedScrollView cartScroll, @NonNull RecyclerView cartRecycler, @NonNull MaterialCardView additionalCard, @NonNull ChipGroup additionalGroup, @NonNull TextView additionalPrice, @NonNull RecyclerView termsRecycler, @NonNull TextView recommendedTitle, @NonNull RecyclerView recommendedRecycler, @NonNull LayoutDeliveryFooterBinding deliveryFooter, @NonNull LayoutProgressBinding progress, @NonNull LinearLayout paymentLayout, @NonNull TextView paymentTitle, @NonNull TextView paymentAmount, @NonNull ProgressBar paymentProgress) {
    this.rootView = rootView;
    this.title = title;
    this.cartScroll = cartScroll;
    this.cartRecycler = cartRecycler;
    this.additionalCard = additionalCard;
    this.additionalGroup = additionalGroup;
    this.additionalPrice = additionalPrice;
    this.termsRecycler = termsRecycler;
    this.recommendedTitle = recommendedTitle;
    this.recommendedRecycler = recommendedRecycler;
    this.deliveryFooter = deliveryFooter;
    this.progress = progress;
    this.paymentLayout = paymentLayout;
    this.paymentTitle = paymentTitle;
    this.paymentAmount = paymentAmount;
    this.paymentProgress = paymentProgress;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCartDeliveryBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root gets no LayoutParams from a parent. attachToParent is false,
    // so addView never runs on the null parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentCartDeliveryBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the returned view is the layout's own root, which bind() needs;
    // attaching is done separately below. With attachToParent true, parent must be non-null or
    // addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_cart_delivery, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind() runs after addView, so a missing id throws with the root already added to parent.
    return bind(root);
  }

  @NonNull
  public static FragmentCartDeliveryBinding bind(@NonNull View rootView) {
    int id;
    // Every failed lookup breaks out of this block to the throw below; only the path where all
    // lookups succeed returns from inside it.
    missingId: {
      id = R.id.title;
      // findChildViewById searches only the descendants of rootView, never rootView itself. A view
      // found under this id but of another class fails with ClassCastException on this assignment,
      // not with the missing-id error.
      GoulashToolbar title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.cart_scroll;
      NestedScrollView cartScroll = ViewBindings.findChildViewById(rootView, id);
      if (cartScroll == null) {
        break missingId;
      }

      id = R.id.cart_recycler;
      RecyclerView cartRecycler = ViewBindings.findChildViewById(rootView, id);
      if (cartRecycler == null) {
        break missingId;
      }

      id = R.id.additional_card;
      MaterialCardView additionalCard = ViewBindings.findChildViewById(rootView, id);
      if (additionalCard == null) {
        break missingId;
      }

      id = R.id.additional_group;
      ChipGroup additionalGroup = ViewBindings.findChildViewById(rootView, id);
      if (additionalGroup == null) {
        break missingId;
      }

      id = R.id.additional_price;
      TextView additionalPrice = ViewBindings.findChildViewById(rootView, id);
      if (additionalPrice == null) {
        break missingId;
      }

      id = R.id.terms_recycler;
      RecyclerView termsRecycler = ViewBindings.findChildViewById(rootView, id);
      if (termsRecycler == null) {
        break missingId;
      }

      id = R.id.recommended_title;
      TextView recommendedTitle = ViewBindings.findChildViewById(rootView, id);
      if (recommendedTitle == null) {
        break missingId;
      }

      id = R.id.recommended_recycler;
      RecyclerView recommendedRecycler = ViewBindings.findChildViewById(rootView, id);
      if (recommendedRecycler == null) {
        break missingId;
      }

      id = R.id.delivery_footer;
      View deliveryFooterView = ViewBindings.findChildViewById(rootView, id);
      if (deliveryFooterView == null) {
        break missingId;
      }
      // The include's root is bound as its own binding, whose bind() can throw for ids inside that
      // layout.
      LayoutDeliveryFooterBinding deliveryFooter = LayoutDeliveryFooterBinding.bind(deliveryFooterView);

      id = R.id.progress;
      View progressView = ViewBindings.findChildViewById(rootView, id);
      if (progressView == null) {
        break missingId;
      }
      LayoutProgressBinding progress = LayoutProgressBinding.bind(progressView);

      id = R.id.payment_layout;
      LinearLayout paymentLayout = ViewBindings.findChildViewById(rootView, id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.payment_title;
      TextView paymentTitle = ViewBindings.findChildViewById(rootView, id);
      if (paymentTitle == null) {
        break missingId;
      }

      id = R.id.payment_amount;
      TextView paymentAmount = ViewBindings.findChildViewById(rootView, id);
      if (paymentAmount == null) {
        break missingId;
      }

      id = R.id.payment_progress;
      ProgressBar paymentProgress = ViewBindings.findChildViewById(rootView, id);
      if (paymentProgress == null) {
        break missingId;
      }

      // The root must be a LinearLayout, otherwise a ClassCastException is thrown after every
      // lookup has already succeeded.
      return new FragmentCartDeliveryBinding((LinearLayout) rootView, title, cartScroll, cartRecycler, additionalCard, additionalGroup, additionalPrice, termsRecycler, recommendedTitle, recommendedRecycler, deliveryFooter, progress, paymentLayout, paymentTitle, paymentAmount, paymentProgress);
    }
    // id still holds the lookup that failed, so the message names that id as package:type/name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
