/*
 * Binds the text_item layout, whose root is an AppCompatTextView with no child views, so inflate
 * builds the view and bind only checks and casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import ru.obterel.android.R;

import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  private TextItemBinding(@NonNull AppCompatTextView rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflated with attachToParent false and then added by hand when requested, which requires
    // parent to be non-null in that case.
    View root = inflater.inflate(R.layout.text_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull View rootView) {
    // The check is explicit because @NonNull does not stop a null at run time.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new TextItemBinding((AppCompatTextView) rootView);
  }
}
