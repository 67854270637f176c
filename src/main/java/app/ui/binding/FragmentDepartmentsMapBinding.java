package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.google.android.material.button.MaterialButton;
import com.yandex.mapkit.mapview.MapView;
import ru.obterel.android.R;

/** The views of layout/fragment_departments_map.xml. */
public final class FragmentDepartmentsMapBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final MaterialButton zoomInButton;

  @NonNull
  public final MaterialButton zoomOutButton;

  @NonNull
  public final FrameBinding emptyState;

  @NonNull
  public final ButtonWithIncludeBinding header;

  private FragmentDepartmentsMapBinding(@NonNull CoordinatorLayout rootView, @NonNull MapView mapView, @NonNull MaterialButton zoomInButton, @NonNull MaterialButton zoomOutButton, @NonNull FrameBinding emptyState, @NonNull ButtonWithIncludeBinding header) {
    this.rootView = rootView;
    this.mapView = mapView;
    this.zoomInButton = zoomInButton;
    this.zoomOutButton = zoomOutButton;
    this.emptyState = emptyState;
    this.header = header;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDepartmentsMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDepartmentsMapBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is always false here. parent only provides layout params, and attaching happens
    // below.
    View root = inflater.inflate(R.layout.fragment_departments_map, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks map_view, zoom_in_button, zoom_out_button, empty_state and header in that order; the
   * first missing one is named in the exception.
   */
  @NonNull
  public static FragmentDepartmentsMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.map_view;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      id = R.id.zoom_in_button;
      MaterialButton zoomInButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomInButton == null) {
        break missingId;
      }

      id = R.id.zoom_out_button;
      MaterialButton zoomOutButton = ViewBindings.findChildViewById(rootView, id);
      if (zoomOutButton == null) {
        break missingId;
      }

      id = R.id.empty_state;
      View emptyStateView = ViewBindings.findChildViewById(rootView, id);
      if (emptyStateView == null) {
        break missingId;
      }
      // The empty state is an include bound as FrameBinding. A missing view inside it throws here,
      // before header is checked.
      FrameBinding emptyState = FrameBinding.bind(emptyStateView);

      id = R.id.header;
      View headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }
      // The header include is bound as ButtonWithIncludeBinding and is the last check.
      ButtonWithIncludeBinding header = ButtonWithIncludeBinding.bind(headerView);

      // The layout root must be a CoordinatorLayout, or this cast throws.
      return new FragmentDepartmentsMapBinding((CoordinatorLayout) rootView, mapView, zoomInButton, zoomOutButton, emptyState, header);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
