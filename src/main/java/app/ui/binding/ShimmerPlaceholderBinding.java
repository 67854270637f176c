/*
 * Wraps a root view that is itself a ShimmerFrameLayout and needs no child lookups. bind casts the
 * view and stores it as both the root and shimmerContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerPlaceholderBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerPlaceholderBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerContainer) {
    this.rootView = rootView;
    this.shimmerContainer = shimmerContainer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerPlaceholderBinding bind(@NonNull View rootView) {
    // Throws a NullPointerException naming the parameter, because the @NonNull annotation does not
    // stop a null argument at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with ClassCastException, which is this binding's only
    // validation after the null check.
    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    return new ShimmerPlaceholderBinding(shimmerContainer, shimmerContainer);
  }
}
