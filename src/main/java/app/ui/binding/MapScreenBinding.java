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
 * sheet.
 */
public final class MapScreenBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final BubbleMapView bubbleMap;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final GoulashButton locateButton;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final TextView addressText;

  @NonNull
  public final TextView distanceText;

  @NonNull
  public final GoulashButton routeButton;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final ChipGroup filterGroup;

  @NonNull
  public final HorizontalScrollView tabsScroll;

  @NonNull
  public final FloatingActionButton fab;

  @NonNull
  public final ShimmerFrameLayout loadingShimmer;

  @NonNull
  public final ComposeContainerBinding sheet;

  @NonNull
  public final GoulashDeliveryTypeSelector deliverySelector;

  /**
   * Constructor parameters follow lookup order, not field order; callers must pass arguments in
   * this order.
   */
  private MapScreenBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout footerLayout,
      @NonNull GoulashButton locateButton, @NonNull TextView addressText,
      @NonNull TextView distanceText, @NonNull Barrier barrier,
      @NonNull GoulashButton routeButton, @NonNull TextView hintText,
      @NonNull BubbleMapView bubbleMap, @NonNull ChipGroup filterGroup,
      @NonNull ComposeContainerBinding sheet, @NonNull FloatingActionButton fab,
      @NonNull GoulashDeliveryTypeSelector deliverySelector,
      @NonNull HorizontalScrollView tabsScroll, @NonNull ShimmerFrameLayout loadingShimmer,
      @NonNull MapView mapView, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.bubbleMap = bubbleMap;
    this.closeButton = closeButton;
    this.footerLayout = footerLayout;
    this.locateButton = locateButton;
    this.mapView = mapView;
    this.addressText = addressText;
    this.distanceText = distanceText;
    this.routeButton = routeButton;
    this.hintText = hintText;
    this.filterGroup = filterGroup;
    this.tabsScroll = tabsScroll;
    this.fab = fab;
    this.loadingShimmer = loadingShimmer;
    this.sheet = sheet;
    this.deliverySelector = deliverySelector;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MapScreenBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.footerLayout;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = R.id.locateButton;
      GoulashButton locateButton = ViewBindings.findChildViewById(rootView, id);
      if (locateButton == null) {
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

      // The barrier is found under bottomBarrier while the field is barrier.
      id = R.id.bottomBarrier;
      Barrier barrier = ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.routeButton;
      GoulashButton routeButton = ViewBindings.findChildViewById(rootView, id);
      if (routeButton == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.bubbleMap;
      BubbleMapView bubbleMap = ViewBindings.findChildViewById(rootView, id);
      if (bubbleMap == null) {
        break missingId;
      }

      id = R.id.filterGroup;
      ChipGroup filterGroup = ViewBindings.findChildViewById(rootView, id);
      if (filterGroup == null) {
        break missingId;
      }

      // The sheet is found as a plain View and then bound as a nested binding below.
      id = R.id.sheet;
      View sheet = ViewBindings.findChildViewById(rootView, id);
      if (sheet == null) {
        break missingId;
      }
      // The nested bind does its own checks and throws with its own missing id, so a fault inside
      // the sheet is not reported through this method's id.
      ComposeContainerBinding binding_sheet = ComposeContainerBinding.bind(sheet);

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
      HorizontalScrollView tabsScroll = ViewBindings.findChildViewById(rootView, id);
      if (tabsScroll == null) {
        break missingId;
      }

      id = R.id.loadingShimmer;
      ShimmerFrameLayout loadingShimmer = ViewBindings.findChildViewById(rootView, id);
      if (loadingShimmer == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.closeButton;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      // Argument order must match the constructor, not the fields; swapping same-type views such
      // as the buttons or texts still compiles but binds wrong views.
      return new MapScreenBinding((ConstraintLayout) rootView, footerLayout, locateButton,
          addressText, distanceText, barrier, routeButton, hintText, bubbleMap, filterGroup,
          binding_sheet, fab, deliverySelector, tabsScroll, loadingShimmer, mapView, closeButton);
    }
    // Reached only after a break; id names the view that was absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
