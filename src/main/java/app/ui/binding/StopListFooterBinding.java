package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import ru.obterel.android.R;

/** View binding for layout stop_list_footer, in the shape AGP generates it. */
public final class StopListFooterBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  private StopListFooterBinding(@NonNull FrameLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StopListFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StopListFooterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies the root's layout params only; attaching is left to the step below.
    View root = inflater.inflate(R.layout.stop_list_footer, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StopListFooterBinding bind(@NonNull View rootView) {
    // The layout has no child views with ids, so only the root is checked. It must also be a
    // FrameLayout, or the cast below throws.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }
    return new StopListFooterBinding((FrameLayout) rootView);
  }
}
