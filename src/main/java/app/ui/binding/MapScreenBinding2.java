/*
 * Binds a map screen layout whose root is a CoordinatorLayout, holding a map view, two buttons and
 * two included sub-layouts, each wrapped in its own binding. bind looks up the children in
 * ascending id order and throws as soon as one is missing. The root is exposed both through
 * getRoot and through the container field.
 */
package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;

public final class MapScreenBinding2 implements ViewBinding {
  private final CoordinatorLayout rootView;

  public final ButtonWithIncludeBinding include;

  public final MaterialButton minusButton;

  public final MaterialButton plusButton;

  public final FrameBinding empty;

  public final MapView mapView;

  public final CoordinatorLayout container;

  private MapScreenBinding2(CoordinatorLayout rootView, ButtonWithIncludeBinding include,
      MaterialButton minusButton, MaterialButton plusButton, FrameBinding empty,
      MapView mapView, CoordinatorLayout container) {
    this.rootView = rootView;
    this.include = include;
    this.minusButton = minusButton;
    this.plusButton = plusButton;
    this.empty = empty;
    this.mapView = mapView;
    this.container = container;
  }

  @Override
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  public static MapScreenBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = 2131296467;
      // The local is named includeController but ends up in the include field once
      // ButtonWithIncludeBinding.bind wraps it; any exception from that call propagates unchanged.
      View includeController = ViewBindings.findChildViewById(rootView, 2131296467);
      if (includeController == null) {
        break missingId;
      }
      ButtonWithIncludeBinding binding_include = ButtonWithIncludeBinding.bind(includeController);
      id = 2131296743;
      MaterialButton minusButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296743);
      if (minusButton == null) {
        break missingId;
      }
      id = 2131296914;
      MaterialButton plusButton = (MaterialButton) ViewBindings.findChildViewById(rootView, 2131296914);
      if (plusButton == null) {
        break missingId;
      }
      id = 2131297159;
      // This is the same id that RecyclerContainerBinding looks up for its include, and both wrap
      // the view with FrameBinding.
      View empty = ViewBindings.findChildViewById(rootView, 2131297159);
      if (empty == null) {
        break missingId;
      }
      FrameBinding binding_empty = FrameBinding.bind(empty);
      id = 2131297183;
      MapView mapView = (MapView) ViewBindings.findChildViewById(rootView, 2131297183);
      if (mapView == null) {
        break missingId;
      }
      // The root view itself is also exposed as container.
      CoordinatorLayout container = (CoordinatorLayout) rootView;
      // container and rootView are the same object, so getRoot() == container holds for every
      // instance.
      return new MapScreenBinding2(container, binding_include, minusButton, plusButton,
          binding_empty, mapView, container);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
