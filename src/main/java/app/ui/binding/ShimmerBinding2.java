/*
 * Wraps a single ShimmerFrameLayout root and performs no child lookups. bind rejects a null view
 * with a NullPointerException whose message is rootView. It then casts the view, which throws
 * ClassCastException for any other view type.
 */
package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

import java.util.Objects;

public final class ShimmerBinding2 implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  private ShimmerBinding2(@NonNull ShimmerFrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerBinding2 bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");
    return new ShimmerBinding2((ShimmerFrameLayout) rootView);
  }
}
