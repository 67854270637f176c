/*
 * Looks up the views of a delivery selection screen with a map inside an inflated ConstraintLayout
 * root. bind finds sixteen children by id and turns one of them into a nested
 * ComposeContainerBinding, then passes all the results to the private constructor. Many field
 * names differ from the ids they are found under, and the constructor's parameter order matches
 * the lookup order in bind rather than the field order. The first child that is absent stops the
 * lookups, and its resource name is thrown in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.yandex.mapkit.mapview.MapView;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;
import ru.obterel.android.view.component.design_system.GoulashDeliveryTypeSelector;
import ru.obterel.android.view.component.map.BubbleMapView;

/**
 * Holds the views of a map screen rooted in a ConstraintLayout, including a nested binding for the
 * layoutNetworkConnection.
 */
public final class FragmentSelectDeliveryBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Found under id bottomBarrier.
   */
  @NonNull
  public final Barrier barrier;

  /**
   * Found under id bubbleMap, while the field named bubbleMap below is the MapView found under id
   * mapView; the two names cross over, so match on the id when editing either.
   */
  @NonNull
  public final BubbleMapView bubble;

  @NonNull
  public final ImageButton closeButton;

  /**
   * Found under id footerLayout.
   */
  @NonNull
  public final LinearLayout addressBottomSheet;

  /**
   * Found under id locateButton.
   */
  @NonNull
  public final GoulashButton btnCurrentCity;

  @NonNull
  public final MapView bubbleMap;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  /**
   * Found under id routeButton.
   */
  @NonNull
  public final GoulashButton addressButton;

  /**
   * Typed as TextView and found under id hintText.
   */
  @NonNull
  public final TextView btnDeliveryTerms;

  /**
   * Found under id filterGroup; hsvUserAddresses and layoutShimmer come from tabsScroll and
   * loadingShimmer.
   */
  @NonNull
  public final ChipGroup cgUserAddresses;

  @NonNull
  public final HorizontalScrollView hsvUserAddresses;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  /**
   * A nested binding whose root is the child with id sheet.
   */
  @NonNull
  public final ComposeContainerBinding layoutNetworkConnection;

  @NonNull
  public final GoulashDeliveryTypeSelector deliverySelector;

  /**
   * Several parameters share a type: three TextViews and two GoulashButtons. Arguments passed in
   * the wrong order would compile and silently point fields at the wrong views.
   */
  private FragmentSelectDeliveryBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout addressBottomSheet,
      @NonNull GoulashButton btnCurrentCity, @NonNull TextView addressText,
      @NonNull TextView distanceText, @NonNull Barrier barrier,
      @NonNull GoulashButton addressButton, @NonNull TextView btnDeliveryTerms,
      @NonNull BubbleMapView bubble, @NonNull ChipGroup cgUserAddresses,
      @NonNull ComposeContainerBinding layoutNetworkConnection, @NonNull FloatingActionButton fab,
      @NonNull GoulashDeliveryTypeSelector deliverySelector,
      @NonNull HorizontalScrollView hsvUserAddresses, @NonNull ShimmerFrameLayout layoutShimmer,
      @NonNull MapView bubbleMap, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bubble = bubble;
    this.closeButton = closeButton;
    this.addressBottomSheet = addressBottomSheet;
    this.btnCurrentCity = btnCurrentCity;
    this.bubbleMap = bubbleMap;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.addressButton = addressButton;
    this.btnDeliveryTerms = btnDeliveryTerms;
    this.cgUserAddresses = cgUserAddresses;
    this.hsvUserAddresses = hsvUserAddresses;
    this.fab = fab;
    this.layoutShimmer = layoutShimmer;
    this.layoutNetworkConnection = layoutNetworkConnection;
    this.deliverySelector = deliverySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Children are checked in the order of the constructor parameters, and id is set just before
   * each lookup, so the message names the first absent child in that order, not in field order.
   */
  @NonNull
  public static FragmentSelectDeliveryBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.footerLayout;
      LinearLayout addressBottomSheet = ViewBindings.findChildViewById(rootView, id);
      if (addressBottomSheet == null) {
        break missingId;
      }

      id = R.id.locateButton;
      GoulashButton btnCurrentCity = ViewBindings.findChildViewById(rootView, id);
      if (btnCurrentCity == null) {
        break missingId;
      }

      id = R.id.addressText;
      TextView addressText = ViewBindings.findChildViewById(rootView, id);
      if (addressText == null) {
        break missingId;
      }

      id = R.id.distanceText;
      TextView distanceText = ViewBindings.findChildViewById(rootView, id);
      if (distanceText == null) {
        break missingId;
      }

      id = R.id.bottomBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.routeButton;
      GoulashButton addressButton = ViewBindings.findChildViewById(rootView, id);
      if (addressButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView btnDeliveryTerms = ViewBindings.findChildViewById(rootView, id);
      if (btnDeliveryTerms == null) {
        break missingId;
      }

      id = R.id.bubbleMap;
      BubbleMapView bubble = ViewBindings.findChildViewById(rootView, id);
      if (bubble == null) {
        break missingId;
      }

      id = R.id.filterGroup;
      ChipGroup cgUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (cgUserAddresses == null) {
        break missingId;
      }

      // The layoutNetworkConnection is found as a plain View and then bound as a nested binding below.
      id = R.id.sheet;
      View layoutNetworkConnection = ViewBindings.findChildViewById(rootView, id);
      if (layoutNetworkConnection == null) {
        break missingId;
      }
      // The nested bind does its own checks and throws with its own missing id, so a fault inside
      // the layoutNetworkConnection is not reported through this method's id.
      ComposeContainerBinding binding_layoutNetworkConnection = ComposeContainerBinding.bind(layoutNetworkConnection);

      // Reached only after the nested bind returned normally, so if the sheet's contents fail
      // their checks, fab and the children after it are never looked up.
      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      id = R.id.deliverySelector;
      GoulashDeliveryTypeSelector deliverySelector = ViewBindings.findChildViewById(rootView, id);
      if (deliverySelector == null) {
        break missingId;
      }

      id = R.id.tabsScroll;
      HorizontalScrollView hsvUserAddresses = ViewBindings.findChildViewById(rootView, id);
      if (hsvUserAddresses == null) {
        break missingId;
      }

      id = R.id.loadingShimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView bubbleMap = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMap == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // The cast needs the root to be a ConstraintLayout and runs only after all sixteen lookups
      // and the nested bind have succeeded.
      return new FragmentSelectDeliveryBinding((ConstraintLayout) rootView, addressBottomSheet, btnCurrentCity,
          addressText, distanceText, barrier, addressButton, btnDeliveryTerms, bubble, cgUserAddresses,
          binding_layoutNetworkConnection, fab, deliverySelector, hsvUserAddresses, layoutShimmer, bubbleMap, closeButton);
    }
    // Converts the int id into its resource name so the exception names the view that was not
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
