package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout search_dish_header, in the shape AGP generates it. */
public final class SearchDishHeaderBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is a ProgressBar looked up by R.id.search_dish_shimmer. It is not the ShimmerFrameLayout
   * that LayoutSearchShimmerBinding binds under R.id.searchDishShimmer.
   */
  @NonNull
  public final ProgressBar searchDishShimmer;

  private SearchDishHeaderBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar searchDishShimmer) {
    this.rootView = rootView;
    this.searchDishShimmer = searchDishShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchDishHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchDishHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.search_dish_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchDishHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If search_dish_shimmer is absent, id is left holding it, so the exception names this ID.
      id = R.id.search_dish_shimmer;
      ProgressBar searchDishShimmer = ViewBindings.findChildViewById(rootView, id);
      if (searchDishShimmer == null) {
        break missingId;
      }
      // Throws ClassCastException if the root is not a FrameLayout.
      return new SearchDishHeaderBinding((FrameLayout) rootView, searchDishShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
