package ru.obterel.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.viewbinding.ViewBinding;
import ru.obterel.android.R;

/** View binding for layout view_home_no_connection (the network-error banner), in the shape AGP generates it. */
public final class ViewHomeNoConnectionBinding implements ViewBinding {
  @NonNull
  private final ComposeView rootView;

  private ViewHomeNoConnectionBinding(@NonNull ComposeView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ComposeView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewHomeNoConnectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewHomeNoConnectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent lets the inflater build layout params for the root, while false keeps the
    // root detached, so the addView below is the only place it is attached.
    View root = inflater.inflate(R.layout.view_home_no_connection, parent, false);
    if (attachToParent) {
      // With attachToParent true a non-null parent has to be passed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewHomeNoConnectionBinding bind(@NonNull View rootView) {
    // The layout's root has to be a ComposeView; a root of any other type fails this cast with
    // ClassCastException.
    return new ViewHomeNoConnectionBinding((ComposeView) rootView);
  }
}
