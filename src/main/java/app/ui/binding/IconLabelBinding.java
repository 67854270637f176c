/*
 * Binds a LinearLayout-rooted layout that holds an icon, an inner row and two text views; bind
 * requires all four ids in order and otherwise throws an exception naming the first one absent.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Root view: android.widget.LinearLayout
 */
public final class IconLabelBinding implements ViewBinding {
  /**
   * Returned by getRoot; it is the view given to bind, cast to LinearLayout.
   */
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final LinearLayout labelRow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private IconLabelBinding(@NonNull final LinearLayout root, @NonNull final AppCompatImageView icon,
      @NonNull final LinearLayout labelRow, @NonNull final TextView titleText,
      @NonNull final TextView subtitleText) {
    this.root = root;
    this.icon = icon;
    this.labelRow = labelRow;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  /**
   * There is no inflate, so the caller supplies an already inflated view. Its root must be a
   * LinearLayout, or the cast at the end throws ClassCastException.
   */
  @NonNull
  public static IconLabelBinding bind(@NonNull final View root) {
    int id;
    // Example: if icon and labelRow exist but titleText does not, id is left at titleText's id and
    // the message names it; subtitleText is never looked up.
    missingId: {
      id = 2131297782;
      final AppCompatImageView icon = ViewBindings.findChildViewById(root, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131297783;
      final LinearLayout labelRow = ViewBindings.findChildViewById(root, id);
      if (labelRow == null) {
        break missingId;
      }

      id = 2131297784;
      final TextView titleText = ViewBindings.findChildViewById(root, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131297786;
      final TextView subtitleText = ViewBindings.findChildViewById(root, id);
      if (subtitleText == null) {
        break missingId;
      }

      return new IconLabelBinding((LinearLayout) root, icon, labelRow, titleText, subtitleText);
    }
    final String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
