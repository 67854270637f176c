/*
 * Wraps a dialog layout whose root is a ConstraintLayout and exposes its button, list and title as
 * typed final fields. bind looks each child up by id in a fixed order and stops at the first one
 * it cannot find, throwing with that id's resource name. When all three are found it builds the
 * single instance that getRoot and the fields then serve unchanged.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import ru.obterel.android.R;
import ru.obterel.android.view.component.design_system.GoulashButton;

public final class DialogDeliveryTermsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final GoulashButton button;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView title;

  private DialogDeliveryTermsBinding(@NonNull ConstraintLayout rootView, @NonNull GoulashButton button,
      @NonNull RecyclerView list, @NonNull TextView title) {
    this.rootView = rootView;
    this.button = button;
    this.list = list;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogDeliveryTermsBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // holds the id just tried. For example, if button resolves but list does not, id equals
    // R.id.list and the message names the list entry.
    missingId: {
      id = R.id.button;
      GoulashButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.list;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout, even
      // after every lookup has succeeded.
      return new DialogDeliveryTermsBinding((ConstraintLayout) rootView, button, list, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
