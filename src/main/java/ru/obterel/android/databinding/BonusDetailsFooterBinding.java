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

/** View binding for layout bonus_details_footer, in the shape AGP generates it. */
public final class BonusDetailsFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  private BonusDetailsFooterBinding(@NonNull FrameLayout rootView, @NonNull ShimmerFrameLayout layoutShimmer) {
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BonusDetailsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BonusDetailsFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false returns the layout's own root rather than parent, while
    // parent still supplies layout params. bind then casts that root to FrameLayout.
    View root = inflater.inflate(R.layout.bonus_details_footer, parent, false);
    // A true attachToParent needs a non-null parent, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BonusDetailsFooterBinding bind(@NonNull View rootView) {
    // id keeps the id last tried, so after a break it names the view that was missing.
    int id;
    missingId: {
      id = R.id.layout_shimmer;
      ShimmerFrameLayout layoutShimmer = ViewBindings.findChildViewById(rootView, id);
      if (layoutShimmer == null) {
        break missingId;
      }

      return new BonusDetailsFooterBinding((FrameLayout) rootView, layoutShimmer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
