/*
 * Holds a typed reference to the single ViewPager2 in a layout whose root is a FrameLayout.
 * Instances come only from an existing view passed to bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ViewPagerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 pager;

  private ViewPagerBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.pager = pager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewPagerBinding bind(@NonNull View rootView) {
    // Only one child is needed, so the id is used directly without a labeled block or an id
    // variable.
    ViewPager2 pager = ViewBindings.findChildViewById(rootView, R.id.pager);
    if (pager == null) {
      String missingId = rootView.getResources().getResourceName(R.id.pager);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The root must be a FrameLayout or the cast throws.
    return new ViewPagerBinding((FrameLayout) rootView, pager);
  }
}
