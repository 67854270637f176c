/*
 * Holds a toolbar row whose root is a LinearLayoutCompat, with an image button and a title text
 * found by id. The root is also exposed as container. FragmentOrderTipsReceiptBinding builds one
 * of these from its toolbar_row child, and any exception thrown here surfaces through that
 * binding's bind.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;

public final class ToolbarRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  /**
   * Refers to the same object as rootView, since bind fills both from the root.
   */
  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final ImageButton imageButton;

  @NonNull
  public final AppCompatTextView titleText;

  private ToolbarRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull ImageButton imageButton,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.container = container;
    this.imageButton = imageButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ToolbarRowBinding bind(@NonNull View rootView) {
    // The cast runs before any lookup, so a root of another type fails with ClassCastException and
    // never reaches the missing-id path.
    LinearLayoutCompat container = (LinearLayoutCompat) rootView;

    int id;
    missingId: {
      id = R.id.imageButton;
      ImageButton imageButton = ViewBindings.findChildViewById(rootView, id);
      if (imageButton == null) {
        break missingId;
      }

      // The field titleText is filled from the toolbar_title id.
      id = R.id.toolbar_title;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new ToolbarRowBinding((LinearLayoutCompat) rootView, container, imageButton,
          titleText);
    }
    // id names the first absent view; if both are missing, imageButton is reported because it is
    // checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
