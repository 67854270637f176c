package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;

/** View binding for layout view_home_loading (the catalog loader), in the shape AGP generates it. */
public final class ViewHomeLoadingBinding implements ViewBinding {
  /**
   * No child views are bound for this layout, so only the root is kept.
   */
  @NonNull
  private final FrameLayout rootView;

  private ViewHomeLoadingBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_home_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeLoadingBinding bind(@NonNull View rootView) {
    return new ViewHomeLoadingBinding((FrameLayout) rootView);
  }
}
