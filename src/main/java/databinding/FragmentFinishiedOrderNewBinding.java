package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import app.ui.binding.FrameBinding;
import com.google.android.material.chip.Chip;
import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashToolbar;

/** View binding for layout fragment_finishied_order_new, in the shape AGP generates it. */
public final class FragmentFinishiedOrderNewBinding implements ViewBinding {
  /**
   * The root must be a FrameLayout; bind casts to it only after all lookups succeed.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final NestedScrollView nestedScroll;

  @NonNull
  public final Chip chip;

  @NonNull
  public final TextView tvAddressStreet;

  @NonNull
  public final TextView tvAddressFlat;

  @NonNull
  public final RecyclerView galleryList;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LinearLayout cntrPaidDelivery;

  @NonNull
  public final TextView textThree;

  @NonNull
  public final OrderTotalsBinding reviews;

  @NonNull
  public final RatingBar ratingOrderRated;

  @NonNull
  public final RatingBar ratingOrderActive;

  @NonNull
  public final GoulashToolbar toolbar;

  @NonNull
  public final GoulashButton buttonRepeatOrder;

  @NonNull
  public final FrameBinding chipGroup;

  private FragmentFinishiedOrderNewBinding(@NonNull FrameLayout rootView,
      @NonNull NestedScrollView nestedScroll,
      @NonNull Chip chip,
      @NonNull TextView tvAddressStreet,
      @NonNull TextView tvAddressFlat,
      @NonNull RecyclerView galleryList,
      @NonNull RecyclerView recyclerView,
      @NonNull LinearLayout cntrPaidDelivery,
      @NonNull TextView textThree,
      @NonNull OrderTotalsBinding reviews,
      @NonNull RatingBar ratingOrderRated,
      @NonNull RatingBar ratingOrderActive,
      @NonNull GoulashToolbar toolbar,
      @NonNull GoulashButton buttonRepeatOrder,
      @NonNull FrameBinding chipGroup) {
    this.rootView = rootView;
    this.nestedScroll = nestedScroll;
    this.chip = chip;
    this.tvAddressStreet = tvAddressStreet;
    this.tvAddressFlat = tvAddressFlat;
    this.galleryList = galleryList;
    this.recyclerView = recyclerView;
    this.cntrPaidDelivery = cntrPaidDelivery;
    this.textThree = textThree;
    this.reviews = reviews;
    this.ratingOrderRated = ratingOrderRated;
    this.ratingOrderActive = ratingOrderActive;
    this.toolbar = toolbar;
    this.buttonRepeatOrder = buttonRepeatOrder;
    this.chipGroup = chipGroup;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentFinishiedOrderNewBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates without a parent, so the root's layout_* attributes get no LayoutParams until
    // a caller adds it with params of its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentFinishiedOrderNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so inflate returns the layout root, which bind needs. With
    // true, inflate would return parent, and bind would cast that to FrameLayout.
    View root = inflater.inflate(R.layout.fragment_finishied_order_new, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentFinishiedOrderNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in this order, so the error names the first missing child; a missing
    // nested_scroll is reported before anything else.
    missingId: {
      id = R.id.nested_scroll;
      NestedScrollView nestedScroll = ViewBindings.findChildViewById(rootView, id);
      if (nestedScroll == null) {
        break missingId;
      }

      id = R.id.chip;
      Chip chip = ViewBindings.findChildViewById(rootView, id);
      if (chip == null) {
        break missingId;
      }

      id = R.id.tv_address_street;
      TextView tvAddressStreet = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressStreet == null) {
        break missingId;
      }

      id = R.id.tv_address_flat;
      TextView tvAddressFlat = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressFlat == null) {
        break missingId;
      }

      id = R.id.gallery_list;
      RecyclerView galleryList = ViewBindings.findChildViewById(rootView, id);
      if (galleryList == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.cntr_paid_delivery;
      LinearLayout cntrPaidDelivery = ViewBindings.findChildViewById(rootView, id);
      if (cntrPaidDelivery == null) {
        break missingId;
      }

      id = R.id.text_three;
      TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      // The reviews include is bound as OrderTotalsBinding. Its bind can throw for a child missing
      // inside the include, before rating_order_rated is checked.
      id = R.id.reviews;
      View reviews = ViewBindings.findChildViewById(rootView, id);
      if (reviews == null) {
        break missingId;
      }
      OrderTotalsBinding binding_reviews = OrderTotalsBinding.bind(reviews);

      id = R.id.rating_order_rated;
      RatingBar ratingOrderRated = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderRated == null) {
        break missingId;
      }

      id = R.id.rating_order_active;
      RatingBar ratingOrderActive = ViewBindings.findChildViewById(rootView, id);
      if (ratingOrderActive == null) {
        break missingId;
      }

      id = R.id.toolbar;
      GoulashToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.button_repeat_order;
      GoulashButton buttonRepeatOrder = ViewBindings.findChildViewById(rootView, id);
      if (buttonRepeatOrder == null) {
        break missingId;
      }

      // chip_group is bound as a FrameBinding of an included layout, not as a view of its own
      // type.
      id = R.id.chip_group;
      View chipGroup = ViewBindings.findChildViewById(rootView, id);
      if (chipGroup == null) {
        break missingId;
      }
      FrameBinding binding_chipGroup = FrameBinding.bind(chipGroup);

      // A root holding every child but not a FrameLayout fails only here, with ClassCastException.
      return new FragmentFinishiedOrderNewBinding((FrameLayout) rootView, nestedScroll, chip, tvAddressStreet, tvAddressFlat, galleryList, recyclerView, cntrPaidDelivery, textThree, binding_reviews, ratingOrderRated, ratingOrderActive, toolbar, buttonRepeatOrder, binding_chipGroup);
    }
    // An ID unknown to rootView's resources would throw Resources.NotFoundException here rather
    // than the message below.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
