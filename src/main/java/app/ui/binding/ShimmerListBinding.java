/*
 * Wraps a view whose root is itself a ShimmerFrameLayout with no required children, exposing it
 * both as the root and as shimmerContainer.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerListBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final ShimmerFrameLayout shimmerContainer;

  private ShimmerListBinding(@NonNull ShimmerFrameLayout rootView,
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
  public static ShimmerListBinding bind(@NonNull View rootView) {
    // Guards against a null root at run time, since @NonNull alone does not stop a null argument,
    // and reports the parameter name.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    ShimmerFrameLayout shimmerContainer = (ShimmerFrameLayout) rootView;

    // The single cast view fills both fields, so getRoot() and shimmerContainer are the same
    // object.
    return new ShimmerListBinding(shimmerContainer, shimmerContainer);
  }
}
