/*
 * Binds a LinearLayout-rooted layout with two text views; bind requires both ids in order and
 * throws an exception naming the first one absent, and callers must supply an already inflated
 * view because there is no inflate.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root view: android.widget.LinearLayout
 */
public final class TwoTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TwoTextBinding(@NonNull final LinearLayout root, @NonNull final TextView firstText,
      @NonNull final TextView secondText) {
    this.root = root;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * If firstText is missing, the break fires with id still at its id, so secondText is never
   * looked up.
   */
  @NonNull
  public static TwoTextBinding bind(@NonNull final View root) {
    int id;
    missingId: {
      id = 2131297499;
      final TextView firstText = ViewBindings.findChildViewById(root, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131297500;
      final TextView secondText = ViewBindings.findChildViewById(root, id);
      if (secondText == null) {
        break missingId;
      }

      // Cast only after both lookups succeed; a non-LinearLayout root fails with
      // ClassCastException.
      return new TwoTextBinding((LinearLayout) root, firstText, secondText);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
