/*
 * Holds typed references to two GoulashButton children of a LinearLayout root, found by id in
 * bind. bind is the only way to create an instance. It either returns a binding with both buttons
 * or throws a NullPointerException naming the first id it could not find.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonPairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final GoulashButton leftBtn;

  @NonNull
  public final GoulashButton rightBtn;

  private ButtonPairBinding(@NonNull LinearLayout rootView, @NonNull GoulashButton leftBtn,
      @NonNull GoulashButton rightBtn) {
    this.rootView = rootView;
    this.leftBtn = leftBtn;
    this.rightBtn = rightBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPairBinding bind(@NonNull View rootView) {
    // id is set before each lookup so that, after a break, it still names the view that was
    // missing.
    int id;
    missingId: {
      id = R.id.left_btn;
      GoulashButton leftBtn = ViewBindings.findChildViewById(rootView, id);
      if (leftBtn == null) {
        break missingId;
      }

      id = R.id.right_btn;
      GoulashButton rightBtn = ViewBindings.findChildViewById(rootView, id);
      if (rightBtn == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a LinearLayout.
      return new ButtonPairBinding((LinearLayout) rootView, leftBtn, rightBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
