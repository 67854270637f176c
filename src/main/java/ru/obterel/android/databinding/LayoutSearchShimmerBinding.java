package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.obterel.android.R;

/**
 * View binding of the loading shimmer shown above a searchable list (searchDishShimmer)
 * (layout layout_search_shimmer.xml, in the shape AGP generates it).
 */
public final class LayoutSearchShimmerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by the camel-case ID R.id.searchDishShimmer. This is a different ID from
   * R.id.search_dish_shimmer, which SearchDishHeaderBinding uses for a ProgressBar.
   */
  @NonNull
  public final ShimmerFrameLayout searchDishShimmer;

  private LayoutSearchShimmerBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout searchDishShimmer) {
    this.rootView = rootView;
    this.searchDishShimmer = searchDishShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutSearchShimmerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutSearchShimmerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_search_shimmer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutSearchShimmerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If searchDishShimmer is absent, id is left holding it, so the exception names it.
      id = R.id.searchDishShimmer;
      ShimmerFrameLayout searchDishShimmer = ViewBindings.findChildViewById(rootView, id);
      if (searchDishShimmer == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a FrameLayout.
      return new LayoutSearchShimmerBinding((FrameLayout) rootView, searchDishShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
