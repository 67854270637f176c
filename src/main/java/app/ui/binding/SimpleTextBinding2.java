/*
 * Binds a LinearLayout root with one required text view, pEmpty, which bind finds by id; if it is
 * missing, bind reports it by resource name in a NullPointerException.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleTextBinding2 implements ViewBinding {
  private final LinearLayout rootView;

  public final TextView pEmpty;

  private SimpleTextBinding2(LinearLayout rootView, TextView pEmpty) {
    this.rootView = rootView;
    this.pEmpty = pEmpty;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static SimpleTextBinding2 bind(View rootView) {
    int id;
    missingId: {
      id = 2131298041;
      TextView pEmpty = (TextView) ViewBindings.findChildViewById(rootView, 2131298041);
      if (pEmpty == null) {
        break missingId;
      }
      // The single lookup has succeeded here, but the root must still be a LinearLayout or the
      // cast throws.
      return new SimpleTextBinding2((LinearLayout) rootView, pEmpty);
    }
    throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
  }
}
