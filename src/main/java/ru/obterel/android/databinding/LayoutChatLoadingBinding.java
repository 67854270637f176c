package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.facebook.shimmer.ShimmerFrameLayout;
import ru.obterel.android.R;

/** View binding for layout layout_chat_loading, in the shape AGP generates it. */
public final class LayoutChatLoadingBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  /**
   * This is the same object as rootView, because the root itself carries this ID.
   */
  @NonNull
  public final ShimmerFrameLayout layoutShimmer;

  private LayoutChatLoadingBinding(@NonNull ShimmerFrameLayout rootView, @NonNull ShimmerFrameLayout layoutShimmer) {
    this.rootView = rootView;
    this.layoutShimmer = layoutShimmer;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutChatLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_chat_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutChatLoadingBinding bind(@NonNull View rootView) {
    ShimmerFrameLayout layoutShimmer = (ShimmerFrameLayout) rootView;
    return new LayoutChatLoadingBinding((ShimmerFrameLayout) rootView, layoutShimmer);
  }
}
