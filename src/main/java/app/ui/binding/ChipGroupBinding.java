package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of the category chips included in DetailScreenBinding2: the outer binding finds the included view and binds it
 * here; none of its children is looked up, so only the root is held.
 */
public final class ChipGroupBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  private ChipGroupBinding(@NonNull View rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ChipGroupBinding bind(@NonNull View rootView) {
    // The only check is this null guard. The root is stored without any lookup or cast, so any
    // View type is accepted.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new ChipGroupBinding(rootView);
  }
}
