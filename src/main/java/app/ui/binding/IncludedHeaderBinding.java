package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the header included in CatalogSearchBinding: the outer binding finds the included view and binds it
 * here; none of its children is looked up, so only the root is held.
 */
public final class IncludedHeaderBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private IncludedHeaderBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * No child is looked up, so any non-null view binds. A null root fails at once with
   * NullPointerException carrying the message rootView.
   */
  @NonNull
  public static IncludedHeaderBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new IncludedHeaderBinding(rootView);
  }
}
