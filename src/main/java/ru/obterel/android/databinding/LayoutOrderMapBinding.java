package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import java.lang.NullPointerException;
import java.lang.Override;
import java.lang.String;
import ru.obterel.android.R;

/** View binding for layout layout_order_map, in the shape AGP generates it. */
public final class LayoutOrderMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a child of the root, found by R.id.maps_container. It is never null once the binding
   * exists.
   */
  @NonNull
  public final FrameLayout mapsContainer;

  private LayoutOrderMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout mapsContainer) {
    this.rootView = rootView;
    this.mapsContainer = mapsContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutOrderMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutOrderMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_order_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutOrderMapBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      // A missing maps_container leaves id set to it, so the exception names this ID.
      id = R.id.maps_container;
      FrameLayout mapsContainer = ViewBindings.findChildViewById(rootView, id);
      if (mapsContainer == null) {
        break missingId;
      }

      // Throws ClassCastException if the layout root is not a FrameLayout.
      return new LayoutOrderMapBinding((FrameLayout) rootView, mapsContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
