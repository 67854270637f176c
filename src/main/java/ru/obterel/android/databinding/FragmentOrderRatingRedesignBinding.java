package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashInputLayout;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_order_rating_redesign, in the shape AGP generates it. */
public final class FragmentOrderRatingRedesignBinding implements ViewBinding {
  /**
   * Private; getRoot() hands back this same view, the one given to bind cast to NestedScrollView.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final GoulashToolbar toolbar;

  /**
   * Nested binding for the include with ID included_header, built with LayoutShimmerBinding rather
   * than kept as a View.
   */
  @NonNull
  public final LayoutShimmerBinding includedHeader;

  @NonNull
  public final RatingBar ratingScoreOrder;

  @NonNull
  public final LinearLayout containerAdditionalRating;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final RecyclerView firstRecycler;

  @NonNull
  public final GoulashInputLayout inputAdditionalFeedback;

  @NonNull
  public final TextView tvProductsTitle;

  @NonNull
  public final RecyclerView recyclerProducts;

  @NonNull
  public final TextView titleContact;

  @NonNull
  public final SwitchCompat switchContact;

  @NonNull
  public final LinearLayout courierRateAndTipsLayout;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final GoulashButton firstButton;

  private FragmentOrderRatingRedesignBinding(@NonNull NestedScrollView rootView,
      @NonNull GoulashToolbar toolbar,
      @NonNull LayoutShimmerBinding includedHeader,
      @NonNull RatingBar ratingScoreOrder,
      @NonNull LinearLayout containerAdditionalRating,
      @NonNull TextView infoText,
      @NonNull RecyclerView firstRecycler,
      @NonNull GoulashInputLayout inputAdditionalFeedback,
      @NonNull TextView tvProductsTitle,
      @NonNull RecyclerView recyclerProducts,
      @NonNull TextView titleContact,
      @NonNull SwitchCompat switchContact,
      @NonNull LinearLayout courierRateAndTipsLayout,
      @NonNull MaterialButton secondButton,
      @NonNull GoulashButton firstButton) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.includedHeader = includedHeader;
    this.ratingScoreOrder = ratingScoreOrder;
    this.containerAdditionalRating = containerAdditionalRating;
    this.infoText = infoText;
    this.firstRecycler = firstRecycler;
    this.inputAdditionalFeedback = inputAdditionalFeedback;
    this.tvProductsTitle = tvProductsTitle;
    this.recyclerProducts = recyclerProducts;
    this.titleContact = titleContact;
    this.switchContact = switchContact;
    this.courierRateAndTipsLayout = courierRateAndTipsLayout;
    this.secondButton = secondButton;
    this.firstButton = firstButton;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root's XML layout params are not resolved against a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams and inflate never attaches here. If attachToParent is
    // true, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.fragment_order_rating_redesign, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentOrderRatingRedesignBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    // Each lookup sets id first. A null result breaks out with id naming that view, so the message
    // below reports the first missing one in field order.
    missingId: {
      id = R.id.toolbar;
      // The result is cast to the declared type on assignment. A view of another class under this
      // ID throws ClassCastException instead of reaching the missing-ID path.
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.included_header;
      View includedHeader = ViewBindings.findChildViewById(rootView, id);
      if (includedHeader == null) {
        break missingId;
      }
      // The nested bind runs before rating_score_order and the later IDs are checked. A missing
      // view inside the shimmer layout therefore throws first.
      LayoutShimmerBinding binding_includedHeader = LayoutShimmerBinding.bind(includedHeader);

      id = R.id.rating_score_order;
      RatingBar ratingScoreOrder = ViewBindings.findChildViewById(rootView, id);
      if (ratingScoreOrder == null) {
        break missingId;
      }

      id = R.id.container_additional_rating;
      LinearLayout containerAdditionalRating = ViewBindings.findChildViewById(rootView, id);
      if (containerAdditionalRating == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView infoText = ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.first_recycler;
      RecyclerView firstRecycler = ViewBindings.findChildViewById(rootView, id);
      if (firstRecycler == null) {
        break missingId;
      }

      id = R.id.input_additional_feedback;
      GoulashInputLayout inputAdditionalFeedback = ViewBindings.findChildViewById(rootView, id);
      if (inputAdditionalFeedback == null) {
        break missingId;
      }

      id = R.id.tv_products_title;
      TextView tvProductsTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvProductsTitle == null) {
        break missingId;
      }

      id = R.id.recycler_products;
      RecyclerView recyclerProducts = ViewBindings.findChildViewById(rootView, id);
      if (recyclerProducts == null) {
        break missingId;
      }

      id = R.id.title_contact;
      TextView titleContact = ViewBindings.findChildViewById(rootView, id);
      if (titleContact == null) {
        break missingId;
      }

      id = R.id.switch_contact;
      SwitchCompat switchContact = ViewBindings.findChildViewById(rootView, id);
      if (switchContact == null) {
        break missingId;
      }

      id = R.id.courier_rate_and_tips_layout;
      LinearLayout courierRateAndTipsLayout = ViewBindings.findChildViewById(rootView, id);
      if (courierRateAndTipsLayout == null) {
        break missingId;
      }

      id = R.id.second_button;
      MaterialButton secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.first_button;
      GoulashButton firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a NestedScrollView.
      return new FragmentOrderRatingRedesignBinding((NestedScrollView) rootView, toolbar, binding_includedHeader, ratingScoreOrder, containerAdditionalRating, infoText, firstRecycler, inputAdditionalFeedback, tvProductsTitle, recyclerProducts, titleContact, switchContact, courierRateAndTipsLayout, secondButton, firstButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name, in the form package:id/entry, for example one
    // ending in id/first_button.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
