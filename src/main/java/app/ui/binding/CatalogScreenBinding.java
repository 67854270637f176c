/*
 * Binds the catalog screen's view tree to typed fields: bind looks up each required descendant by
 * resource ID under a root ConstraintLayout and wraps four included sub-layouts in their own
 * binding objects. It then hands everything to the private constructor, which stores the
 * references in final fields. Lookups run one after another inside a labelled block, and the
 * shared id variable always holds the ID being tried. The first failed lookup leaves the block,
 * and the method throws with that ID's resource name, so a caller receives either a fully
 * populated binding or an exception.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import ru.obterel.android.R;
import ru.obterel.android.view.component.SavingMotionLayout;
import ru.obterel.android.view.component.design_system.GoulashBonusesView;
import ru.obterel.android.view.component.design_system.GoulashCatalogCartButton;

/**
 * Holds one reference per required view of the catalog screen, plus four nested bindings for
 * included layouts. Instances come only from bind, because the constructor is private.
 */
public final class CatalogScreenBinding implements ViewBinding {
  /**
   * The same object is also exposed as containerLayout, since bind passes rootView for both
   * parameters.
   */
  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final ImageButton backButton;

  @NonNull
  public final RecyclerView bannerList;

  @NonNull
  public final GoulashBonusesView bonusesView;

  @NonNull
  public final RecyclerView brandList;

  /**
   * The nested binding is built from the view found under R.id.cartBar, so its own fields resolve
   * against that sub-tree, not the whole screen.
   */
  @NonNull
  public final CartBarBinding cartBar;

  @NonNull
  public final GoulashCatalogCartButton cartButton;

  @NonNull
  public final RecyclerView categoryList;

  @NonNull
  public final FrameLayout contentFrame;

  /**
   * Not looked up by ID: it is the root itself cast to ConstraintLayout, so it is always the same
   * instance getRoot returns.
   */
  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final CoordinatorLayout coordinator;

  /**
   * Filled from the view with ID R.id.text_title, not from an ID matching the field name.
   */
  @NonNull
  public final TextView counterText;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ConstraintLayout headerLayout;

  @NonNull
  public final SavingMotionLayout motionLayout;

  @NonNull
  public final ConstraintLayout filterLayout;

  @NonNull
  public final RateLastOrderBinding productBar;

  @NonNull
  public final RecyclerView productList;

  @NonNull
  public final ItemActionBinding priceBar;

  @NonNull
  public final TextInputLayout searchLayout;

  @NonNull
  public final TextInputEditText searchInput;

  @NonNull
  public final ImageButton shareButton;

  @NonNull
  public final ComposeContainerBinding sortBar;

  @NonNull
  public final AppCompatTextView subtitleLabel;

  @NonNull
  public final AppCompatTextView titleLabel;

  /**
   * Only stores the references; any check that they are non-null happens earlier in bind.
   * Parameters are in alphabetical field order, which differs from the order bind looks the views
   * up.
   */
  private CatalogScreenBinding(
      @NonNull final androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull final ImageButton backButton, @NonNull final RecyclerView bannerList,
      @NonNull final GoulashBonusesView bonusesView, @NonNull final RecyclerView brandList,
      @NonNull final CartBarBinding cartBar, @NonNull final GoulashCatalogCartButton cartButton,
      @NonNull final RecyclerView categoryList, @NonNull final FrameLayout contentFrame,
      @NonNull final ConstraintLayout containerLayout, @NonNull final CoordinatorLayout coordinator,
      @NonNull final TextView counterText, @NonNull final View divider,
      @NonNull final LinearLayout footerLayout, @NonNull final ConstraintLayout headerLayout,
      @NonNull final SavingMotionLayout motionLayout, @NonNull final ConstraintLayout filterLayout,
      @NonNull final RateLastOrderBinding productBar, @NonNull final RecyclerView productList,
      @NonNull final ItemActionBinding priceBar, @NonNull final TextInputLayout searchLayout,
      @NonNull final TextInputEditText searchInput, @NonNull final ImageButton shareButton,
      @NonNull final ComposeContainerBinding sortBar,
      @NonNull final AppCompatTextView subtitleLabel, @NonNull final AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerList = bannerList;
    this.bonusesView = bonusesView;
    this.brandList = brandList;
    this.cartBar = cartBar;
    this.cartButton = cartButton;
    this.categoryList = categoryList;
    this.contentFrame = contentFrame;
    this.containerLayout = containerLayout;
    this.coordinator = coordinator;
    this.counterText = counterText;
    this.divider = divider;
    this.footerLayout = footerLayout;
    this.headerLayout = headerLayout;
    this.motionLayout = motionLayout;
    this.filterLayout = filterLayout;
    this.productBar = productBar;
    this.productList = productList;
    this.priceBar = priceBar;
    this.searchLayout = searchLayout;
    this.searchInput = searchInput;
    this.shareButton = shareButton;
    this.sortBar = sortBar;
    this.subtitleLabel = subtitleLabel;
    this.titleLabel = titleLabel;
  }

  /**
   * Returns the layout passed to bind, which callers typically attach or set as the screen
   * content.
   */
  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Each lookup searches the descendants of rootView for one ID and breaks out of the labelled
   * block on null. Only the first missing view is reported: if both backButton and titleLabel are
   * absent, the message names backButton, because it is checked earlier.
   */
  @NonNull
  public static CatalogScreenBinding bind(@NonNull final View rootView) {
    // Declared outside the block so the error path after it can still read the ID that failed.
    int id;
    missingId: {
      id = R.id.bonusesView;
      GoulashBonusesView bonusesView = ViewBindings.findChildViewById(rootView, id);
      if (bonusesView == null) {
        break missingId;
      }

      id = R.id.backButton;
      ImageButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.shareButton;
      ImageButton shareButton = ViewBindings.findChildViewById(rootView, id);
      if (shareButton == null) {
        break missingId;
      }

      id = R.id.cartButton;
      GoulashCatalogCartButton cartButton = ViewBindings.findChildViewById(rootView, id);
      if (cartButton == null) {
        break missingId;
      }

      id = R.id.headerLayout;
      ConstraintLayout headerLayout = ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.motionLayout;
      SavingMotionLayout motionLayout = ViewBindings.findChildViewById(rootView, id);
      if (motionLayout == null) {
        break missingId;
      }

      // Throws ClassCastException when the root is not a ConstraintLayout. This cast runs after
      // eight lookups, so a wrong root type that also lacks one of those first eight views fails
      // with the missing-view exception instead.
      androidx.constraintlayout.widget.ConstraintLayout containerLayout = (androidx.constraintlayout.widget.ConstraintLayout) rootView;

      id = R.id.searchLayout;
      TextInputLayout searchLayout = ViewBindings.findChildViewById(rootView, id);
      if (searchLayout == null) {
        break missingId;
      }

      id = R.id.filterLayout;
      ConstraintLayout filterLayout = ViewBindings.findChildViewById(rootView, id);
      if (filterLayout == null) {
        break missingId;
      }

      id = R.id.cartBar;
      View cartBar = ViewBindings.findChildViewById(rootView, id);
      if (cartBar == null) {
        break missingId;
      }
      // The included layout is wrapped right after its view is found; an error from the nested
      // bind propagates from here before the remaining lookups run.
      CartBarBinding binding_cartBar = CartBarBinding.bind(cartBar);

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.searchInput;
      TextInputEditText searchInput = ViewBindings.findChildViewById(rootView, id);
      if (searchInput == null) {
        break missingId;
      }

      id = R.id.productBar;
      View productBar = ViewBindings.findChildViewById(rootView, id);
      if (productBar == null) {
        break missingId;
      }
      // The view with ID productBar is bound as a RateLastOrderBinding, so its children must match
      // that binding's required IDs.
      RateLastOrderBinding binding_productBar = RateLastOrderBinding.bind(productBar);

      id = R.id.coordinator;
      CoordinatorLayout coordinator = ViewBindings.findChildViewById(rootView, id);
      if (coordinator == null) {
        break missingId;
      }

      id = R.id.priceBar;
      View priceBar = ViewBindings.findChildViewById(rootView, id);
      if (priceBar == null) {
        break missingId;
      }
      // The view with ID priceBar is bound as an ItemActionBinding.
      ItemActionBinding binding_priceBar = ItemActionBinding.bind(priceBar);

      id = R.id.bannerList;
      RecyclerView bannerList = ViewBindings.findChildViewById(rootView, id);
      if (bannerList == null) {
        break missingId;
      }

      id = R.id.brandList;
      RecyclerView brandList = ViewBindings.findChildViewById(rootView, id);
      if (brandList == null) {
        break missingId;
      }

      id = R.id.categoryList;
      RecyclerView categoryList = ViewBindings.findChildViewById(rootView, id);
      if (categoryList == null) {
        break missingId;
      }

      id = R.id.productList;
      RecyclerView productList = ViewBindings.findChildViewById(rootView, id);
      if (productList == null) {
        break missingId;
      }

      id = R.id.sortBar;
      View sortBar = ViewBindings.findChildViewById(rootView, id);
      if (sortBar == null) {
        break missingId;
      }
      // The view with ID sortBar is bound as a ComposeContainerBinding.
      ComposeContainerBinding binding_sortBar = ComposeContainerBinding.bind(sortBar);

      id = R.id.subtitleLabel;
      AppCompatTextView subtitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subtitleLabel == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.text_title;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast a second time for the rootView
      // field and passed again as containerLayout.
      return new CatalogScreenBinding((androidx.constraintlayout.widget.ConstraintLayout) rootView,
          backButton, bannerList, bonusesView, brandList, binding_cartBar, cartButton, categoryList,
          contentFrame, containerLayout, coordinator, counterText, divider, footerLayout,
          headerLayout, motionLayout, filterLayout, binding_productBar, productList,
          binding_priceBar, searchLayout, searchInput, shareButton, binding_sortBar, subtitleLabel,
          titleLabel);
    }
    // Turns the numeric ID of the failed lookup into its full resource name, so the exception
    // names the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
