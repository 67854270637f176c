/*
 * Wraps a ShimmerFrameLayout root and exposes that same view a second time as shimmerSelf, so
 * rootView and shimmerSelf are always one object.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;

import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;

public final class ShimmerSelfBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerSelf;

  private ShimmerSelfBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull ShimmerFrameLayout shimmerSelf) {
    this.rootView = rootView;
    this.shimmerSelf = shimmerSelf;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSelfBinding bind(@NonNull View rootView) {
    // Null is rejected explicitly because @NonNull is not checked at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done; the root itself is the bound view, and a root of another type
    // throws ClassCastException here.
    ShimmerFrameLayout shimmerSelf = (ShimmerFrameLayout) rootView;

    return new ShimmerSelfBinding((ShimmerFrameLayout) rootView, shimmerSelf);
  }
}
