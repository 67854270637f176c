package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;
import ru.obterel.android.view.component.SavingMotionLayout;
import ru.obterel.android.view.component.design_system.GoulashBonusesView;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

/** View binding for layout fragment_home_new (the catalog home screen), in the shape AGP generates it. */
public final class FragmentHomeNewBinding implements ViewBinding {
  /**
   * Private; getRoot() returns this same ConstraintLayout, the one bind received.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final SavingMotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout cntrAddress;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final TextView tvAddressNumber;

  @NonNull
  public final ImageView btnMenu;

  @NonNull
  public final FrameLayout cntrBonuses;

  @NonNull
  public final GoulashBonusesView bonusesView;

  @NonNull
  public final TextView tvDeliveryInfo;

  @NonNull
  public final RecyclerView rvCurrentOrders;

  @NonNull
  public final RecyclerView rvStories;

  @NonNull
  public final TextView etSearch;

  @NonNull
  public final ImageView btnFilter;

  @NonNull
  public final RecyclerView rvCategory;

  @NonNull
  public final RecyclerView rvCatalog;

  @NonNull
  public final GoulashCatalogCartButton btnToCart;

  /**
   * This and the other layout* fields are nested bindings for included layouts, not Views. Each
   * include's root is found by ID and passed to that binding's own bind.
   */
  @NonNull
  public final ViewHomeEmptyBinding layoutEmpty;

  @NonNull
  public final ViewHomeLoadingBinding layoutLoading;

  @NonNull
  public final ViewHomeNoConnectionBinding layoutNoConnection;

  @NonNull
  public final CoordinatorLayout ratingContainer;

  @NonNull
  public final ViewHomeRateOrderBinding layoutRateOrder;

  private FragmentHomeNewBinding(@NonNull ConstraintLayout rootView,
      @NonNull SavingMotionLayout motionLayout,
      @NonNull ConstraintLayout cntrAddress,
      @NonNull TextView tvAddress,
      @NonNull TextView tvAddressNumber,
      @NonNull ImageView btnMenu,
      @NonNull FrameLayout cntrBonuses,
      @NonNull GoulashBonusesView bonusesView,
      @NonNull TextView tvDeliveryInfo,
      @NonNull RecyclerView rvCurrentOrders,
      @NonNull RecyclerView rvStories,
      @NonNull TextView etSearch,
      @NonNull ImageView btnFilter,
      @NonNull RecyclerView rvCategory,
      @NonNull RecyclerView rvCatalog,
      @NonNull GoulashCatalogCartButton btnToCart,
      @NonNull ViewHomeEmptyBinding layoutEmpty,
      @NonNull ViewHomeLoadingBinding layoutLoading,
      @NonNull ViewHomeNoConnectionBinding layoutNoConnection,
      @NonNull CoordinatorLayout ratingContainer,
      @NonNull ViewHomeRateOrderBinding layoutRateOrder) {
    this.rootView = rootView;
    this.motionLayout = motionLayout;
    this.cntrAddress = cntrAddress;
    this.tvAddress = tvAddress;
    this.tvAddressNumber = tvAddressNumber;
    this.btnMenu = btnMenu;
    this.cntrBonuses = cntrBonuses;
    this.bonusesView = bonusesView;
    this.tvDeliveryInfo = tvDeliveryInfo;
    this.rvCurrentOrders = rvCurrentOrders;
    this.rvStories = rvStories;
    this.etSearch = etSearch;
    this.btnFilter = btnFilter;
    this.rvCategory = rvCategory;
    this.rvCatalog = rvCatalog;
    this.btnToCart = btnToCart;
    this.layoutEmpty = layoutEmpty;
    this.layoutLoading = layoutLoading;
    this.layoutNoConnection = layoutNoConnection;
    this.ratingContainer = ratingContainer;
    this.layoutRateOrder = layoutRateOrder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent, so the root's XML layout params are not resolved
    // against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeNewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies LayoutParams; the view is added separately below. With
    // attachToParent true, a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_home_new, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeNewBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in field order and stop at the first miss. id always holds the ID being
    // searched, so the message after the block names that view. For example, with no motionLayout
    // in the XML, the name ends in id/motionLayout and no later ID is checked.
    missingId: {
      id = R.id.motionLayout;
      // The lookup result is cast to the declared type on assignment, so a view of another class
      // under this ID throws ClassCastException rather than breaking out.
      SavingMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      id = R.id.cntrAddress;
      ConstraintLayout cntrAddress = ViewBindings.findChildViewById(rootView, id);
      if (cntrAddress == null) {
        break missingId;
      }

      id = R.id.tvAddress;
      TextView tvAddress = ViewBindings.findChildViewById(rootView, id);
      if (tvAddress == null) {
        break missingId;
      }

      id = R.id.tvAddressNumber;
      TextView tvAddressNumber = ViewBindings.findChildViewById(rootView, id);
      if (tvAddressNumber == null) {
        break missingId;
      }

      id = R.id.btnMenu;
      ImageView btnMenu = ViewBindings.findChildViewById(rootView, id);
      if (btnMenu == null) {
        break missingId;
      }

      id = R.id.cntrBonuses;
      FrameLayout cntrBonuses = ViewBindings.findChildViewById(rootView, id);
      if (cntrBonuses == null) {
        break missingId;
      }

      id = R.id.bonusesView;
      GoulashBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.tvDeliveryInfo;
      TextView tvDeliveryInfo = ViewBindings.findChildViewById(rootView, id);
      if (tvDeliveryInfo == null) {
        break missingId;
      }

      id = R.id.rvCurrentOrders;
      RecyclerView rvCurrentOrders = ViewBindings.findChildViewById(rootView, id);
      if (rvCurrentOrders == null) {
        break missingId;
      }

      id = R.id.rvStories;
      RecyclerView rvStories = ViewBindings.findChildViewById(rootView, id);
      if (rvStories == null) {
        break missingId;
      }

      id = R.id.etSearch;
      TextView etSearch = ViewBindings.findChildViewById(rootView, id);
      if (etSearch == null) {
        break missingId;
      }

      id = R.id.btnFilter;
      ImageView btnFilter = ViewBindings.findChildViewById(rootView, id);
      if (btnFilter == null) {
        break missingId;
      }

      id = R.id.rvCategory;
      RecyclerView rvCategory = ViewBindings.findChildViewById(rootView, id);
      if (rvCategory == null) {
        break missingId;
      }

      id = R.id.rvCatalog;
      RecyclerView rvCatalog = ViewBindings.findChildViewById(rootView, id);
      if (rvCatalog == null) {
        break missingId;
      }

      id = R.id.btnToCart;
      GoulashCatalogCartButton btnToCart = ViewBindings.findChildViewById(rootView, id);
      if (btnToCart == null) {
        break missingId;
      }

      id = R.id.layoutEmpty;
      View layoutEmpty = ViewBindings.findChildViewById(rootView, id);
      if (layoutEmpty == null) {
        break missingId;
      }
      // Each nested bind runs in sequence with the lookups. A view missing inside an included
      // layout therefore throws before later top-level IDs such as ratingContainer are checked.
      ViewHomeEmptyBinding binding_layoutEmpty = ViewHomeEmptyBinding.bind(layoutEmpty);

      id = R.id.layoutLoading;
      View layoutLoading = ViewBindings.findChildViewById(rootView, id);
      if (layoutLoading == null) {
        break missingId;
      }
      ViewHomeLoadingBinding binding_layoutLoading = ViewHomeLoadingBinding.bind(layoutLoading);

      id = R.id.layoutNoConnection;
      View layoutNoConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutNoConnection == null) {
        break missingId;
      }
      ViewHomeNoConnectionBinding binding_layoutNoConnection = ViewHomeNoConnectionBinding.bind(layoutNoConnection);

      id = R.id.ratingContainer;
      CoordinatorLayout ratingContainer = ViewBindings.findChildViewById(rootView, id);
      if (ratingContainer == null) {
        break missingId;
      }

      id = R.id.layoutRateOrder;
      View layoutRateOrder = ViewBindings.findChildViewById(rootView, id);
      if (layoutRateOrder == null) {
        break missingId;
      }
      ViewHomeRateOrderBinding binding_layoutRateOrder = ViewHomeRateOrderBinding.bind(layoutRateOrder);

      // Every reference passed here has been checked for null. The root cast throws
      // ClassCastException if the layout root is not a ConstraintLayout.
      return new FragmentHomeNewBinding((ConstraintLayout) rootView, motionLayout, cntrAddress, tvAddress, tvAddressNumber, btnMenu, cntrBonuses, bonusesView, tvDeliveryInfo, rvCurrentOrders, rvStories, etSearch, btnFilter, rvCategory, rvCatalog, btnToCart, binding_layoutEmpty, binding_layoutLoading, binding_layoutNoConnection, ratingContainer, binding_layoutRateOrder);
    }
    // Reached only through break missingId. getResourceName yields the full ID name, in the form
    // package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
