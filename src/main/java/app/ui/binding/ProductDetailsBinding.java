/*
 * Collects the views of a product-details screen under a FrameLayout root into typed fields,
 * including three nested bindings for included sub-layouts. bind looks up child ids in a fixed
 * order and stops at the first one it cannot find, throwing an exception that names it. Only when
 * every lookup succeeds does it pass all the views to the private constructor. For each included
 * layout, bind first finds the include's root view by id and then hands it to that layout's own
 * bind method.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.google.android.material.card.MaterialCardView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.catalog.CatalogItemCartButton;
import ru.obterel.android.view.component.catalog.CatalogSimpleCartButton;
import ru.obterel.android.view.component.design_system.GoulashDropView;
import ru.obterel.android.view.component.design_system.GoulashNutrientsAndConsistView;
import ru.obterel.android.view.component.design_system.GoulashReplacementModifier;

public final class ProductDetailsBinding implements ViewBinding {
  /**
   * Holds the same object as container, because bind uses the single root view for both.
   */
  @NonNull
  private final FrameLayout rootView;

  /**
   * Not looked up by id. It is the root view itself, cast to FrameLayout, so it can never be
   * reported as missing.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final CatalogItemCartButton itemCartButton;

  @NonNull
  public final CatalogSimpleCartButton simpleCartButton;

  /**
   * This ConstraintLayout helper is still required: bind throws if the barrier id is absent, even
   * though it draws nothing.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final MaterialCardView cardView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final MaterialCardView secondCardView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Wraps the view found under R.id.headerBinding. The fields inside it are filled by
   * ComposeContainerBinding.bind, not by this class.
   */
  @NonNull
  public final ComposeContainerBinding headerBinding;

  @NonNull
  public final ComposeView composeView;

  /**
   * Like barrier, this ConstraintLayout helper must be present or bind fails.
   */
  @NonNull
  public final Group group;

  @NonNull
  public final GoulashDropView dropView;

  @NonNull
  public final FlexboxLayout flexboxLayout;

  @NonNull
  public final AppCompatTextView badgeView;

  @NonNull
  public final GoulashDropView secondDropView;

  @NonNull
  public final GoulashNutrientsAndConsistView nutrientsView;

  @NonNull
  public final MaterialCardView thirdCardView;

  /**
   * Wraps the view found under R.id.footerBinding. Its inner views come from
   * RelativeTextPanelBinding.bind.
   */
  @NonNull
  public final RelativeTextPanelBinding footerBinding;

  @NonNull
  public final GoulashReplacementModifier replacementModifier;

  @NonNull
  public final RecyclerView firstRecyclerView;

  @NonNull
  public final RecyclerView secondRecyclerView;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final AppCompatTextView footerTextView;

  /**
   * Wraps the view found under R.id.shimmerBinding. ShimmerBinding2.bind casts that view, so it
   * must be a ShimmerFrameLayout.
   */
  @NonNull
  public final ShimmerBinding2 shimmerBinding;

  @NonNull
  public final ConstraintLayout bottomLayout;

  /**
   * Looked up last, so its absence is reported only when every earlier id was found.
   */
  @NonNull
  public final TextView emptyView;

  /**
   * Private, so instances are created only through bind, after every lookup has returned a
   * non-null view.
   */
  private ProductDetailsBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull CatalogItemCartButton itemCartButton,
      @NonNull CatalogSimpleCartButton simpleCartButton, @NonNull Barrier barrier,
      @NonNull MaterialCardView cardView, @NonNull TextView titleView,
      @NonNull ConstraintLayout infoLayout, @NonNull TextView subtitleView,
      @NonNull MaterialCardView secondCardView, @NonNull RecyclerView recyclerView,
      @NonNull ComposeContainerBinding headerBinding, @NonNull ComposeView composeView,
      @NonNull Group group, @NonNull GoulashDropView dropView,
      @NonNull FlexboxLayout flexboxLayout, @NonNull AppCompatTextView badgeView,
      @NonNull GoulashDropView secondDropView, @NonNull GoulashNutrientsAndConsistView nutrientsView,
      @NonNull MaterialCardView thirdCardView, @NonNull RelativeTextPanelBinding footerBinding,
      @NonNull GoulashReplacementModifier replacementModifier,
      @NonNull RecyclerView firstRecyclerView, @NonNull RecyclerView secondRecyclerView,
      @NonNull NestedScrollView scrollView, @NonNull AppCompatTextView footerTextView,
      @NonNull ShimmerBinding2 shimmerBinding, @NonNull ConstraintLayout bottomLayout,
      @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.container = container;
    this.itemCartButton = itemCartButton;
    this.simpleCartButton = simpleCartButton;
    this.barrier = barrier;
    this.cardView = cardView;
    this.titleView = titleView;
    this.infoLayout = infoLayout;
    this.subtitleView = subtitleView;
    this.secondCardView = secondCardView;
    this.recyclerView = recyclerView;
    this.headerBinding = headerBinding;
    this.composeView = composeView;
    this.group = group;
    this.dropView = dropView;
    this.flexboxLayout = flexboxLayout;
    this.badgeView = badgeView;
    this.secondDropView = secondDropView;
    this.nutrientsView = nutrientsView;
    this.thirdCardView = thirdCardView;
    this.footerBinding = footerBinding;
    this.replacementModifier = replacementModifier;
    this.firstRecyclerView = firstRecyclerView;
    this.secondRecyclerView = secondRecyclerView;
    this.scrollView = scrollView;
    this.footerTextView = footerTextView;
    this.shimmerBinding = shimmerBinding;
    this.bottomLayout = bottomLayout;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProductDetailsBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so after a break it still holds the id that failed.
    int id;
    missingId: {
      // The root is cast directly instead of being looked up. A root that is not a FrameLayout
      // throws ClassCastException here, before any child is searched.
      FrameLayout container = (FrameLayout) rootView;

      // The lookup order decides which id is reported. For example, if both item_cart_button and
      // emptyView are missing, only item_cart_button appears in the exception.
      id = R.id.item_cart_button;
      CatalogItemCartButton itemCartButton = ViewBindings.findChildViewById(rootView, id);
      if (itemCartButton == null) {
        break missingId;
      }

      id = R.id.simple_cart_button;
      CatalogSimpleCartButton simpleCartButton = ViewBindings.findChildViewById(rootView, id);
      if (simpleCartButton == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.cardView;
      MaterialCardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.infoLayout;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.secondCardView;
      MaterialCardView secondCardView = ViewBindings.findChildViewById(rootView, id);
      if (secondCardView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The include's root is fetched as a plain View first, so its absence is reported under this
      // id. Only a found view is then handed to ComposeContainerBinding.bind.
      id = R.id.headerBinding;
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      ComposeContainerBinding headerBinding_ = ComposeContainerBinding.bind(headerBinding);

      id = R.id.composeView;
      ComposeView composeView = ViewBindings.findChildViewById(rootView, id);
      if (composeView == null) {
        break missingId;
      }

      id = R.id.group;
      Group group = ViewBindings.findChildViewById(rootView, id);
      if (group == null) {
        break missingId;
      }

      id = R.id.drop_view;
      GoulashDropView dropView = ViewBindings.findChildViewById(rootView, id);
      if (dropView == null) {
        break missingId;
      }

      id = R.id.flexboxLayout;
      FlexboxLayout flexboxLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexboxLayout == null) {
        break missingId;
      }

      id = R.id.badgeView;
      AppCompatTextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      id = R.id.second_drop_view;
      GoulashDropView secondDropView = ViewBindings.findChildViewById(rootView, id);
      if (secondDropView == null) {
        break missingId;
      }

      id = R.id.nutrientsView;
      GoulashNutrientsAndConsistView nutrientsView = ViewBindings.findChildViewById(rootView, id);
      if (nutrientsView == null) {
        break missingId;
      }

      id = R.id.third_card_view;
      MaterialCardView thirdCardView = ViewBindings.findChildViewById(rootView, id);
      if (thirdCardView == null) {
        break missingId;
      }

      // Same two-step pattern as the header: a null check under this id, then
      // RelativeTextPanelBinding.bind on the found view.
      id = R.id.footerBinding;
      View footerBinding = ViewBindings.findChildViewById(rootView, id);
      if (footerBinding == null) {
        break missingId;
      }
      RelativeTextPanelBinding footerBinding_ = RelativeTextPanelBinding.bind(footerBinding);

      id = R.id.replacementModifier;
      GoulashReplacementModifier replacementModifier = ViewBindings.findChildViewById(rootView, id);
      if (replacementModifier == null) {
        break missingId;
      }

      id = R.id.firstRecyclerView;
      RecyclerView firstRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (firstRecyclerView == null) {
        break missingId;
      }

      id = R.id.secondRecyclerView;
      RecyclerView secondRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (secondRecyclerView == null) {
        break missingId;
      }

      id = R.id.scrollView;
      NestedScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.footerTextView;
      AppCompatTextView footerTextView = ViewBindings.findChildViewById(rootView, id);
      if (footerTextView == null) {
        break missingId;
      }

      // A view found here that is not a ShimmerFrameLayout passes this null check but throws
      // ClassCastException inside ShimmerBinding2.bind.
      id = R.id.shimmerBinding;
      View shimmerBinding = ViewBindings.findChildViewById(rootView, id);
      if (shimmerBinding == null) {
        break missingId;
      }
      ShimmerBinding2 shimmerBinding_ = ShimmerBinding2.bind(shimmerBinding);

      id = R.id.bottom_layout;
      ConstraintLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.emptyView;
      TextView emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when no lookup broke out of the block. The root is passed once as rootView
      // and again, through container, as the same FrameLayout.
      return new ProductDetailsBinding((FrameLayout) rootView, container, itemCartButton,
          simpleCartButton, barrier, cardView, titleView, infoLayout, subtitleView, secondCardView,
          recyclerView, headerBinding_, composeView, group, dropView, flexboxLayout, badgeView,
          secondDropView, nutrientsView, thirdCardView, footerBinding_, replacementModifier,
          firstRecyclerView, secondRecyclerView, scrollView, footerTextView, shimmerBinding_,
          bottomLayout, emptyView);
    }
    // getResourceName renders the failing id as a package:id/name string. For example, a missing
    // bottom_layout gives a message ending in id/bottom_layout.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as a NullPointerException that carries the readable id, so no
    // binding is ever returned with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
